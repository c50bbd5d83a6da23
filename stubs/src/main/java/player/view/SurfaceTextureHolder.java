// Stand-in for the surface state of ExoPlayer 2's SphericalGLSurfaceView (exoplayer-ui; kept private
// there), as the app's copied player code names it.
package player.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.playback.Player;

public final class SurfaceTextureHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Player.VideoComponent videoComponent;
}
