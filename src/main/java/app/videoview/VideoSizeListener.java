package app.videoview;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Fits the video surface into its PlayerView at the video's aspect ratio, centred.
 */
public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final PlayerView view;

    public VideoSizeListener(PlayerView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width == 0 || height == 0 || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        float scale = Math.min(view.getWidth() / (float) width, view.getHeight() / (float) height);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER);
        view.surfaceView.setLayoutParams(lp);
    }
}
