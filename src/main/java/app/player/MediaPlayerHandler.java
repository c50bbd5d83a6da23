/*
 * Plays media through the android.media.MediaPlayer held by a PlayerView. attach creates the
 * player if it is missing and wires the video-size, prepared, completion and error listeners, so
 * it has to run before prepare. prepare sets the source and starts asynchronous preparation, and
 * PreparedListener then starts playback by itself. All three player callbacks share this handler's
 * listener list to notify subscribers. Both stop and release delegate to view.reset.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import config.PickerConfig;
import app.listener.PlaybackListener;
import media.PictureItem;
import display.DisplayUtil;
import app.videoview.PlayerView;
import app.videoview.VideoSizeListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayerHandler implements MediaHandler<PlayerView> {

    /**
     * A copy-on-write list lets the player callbacks loop over it while listeners are added or
     * removed, without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<PlaybackListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void prepare(PlayerView view, PictureItem item) {
        // Looping is read from the global picker config each time a source is prepared.
        view.getMediaPlayer().setLooping(PickerConfig.getInstance().loop);
        String cover = item.path;
        try {
            // Content URIs need the Context-based setDataSource overload. Plain file paths use the
            // String overload.
            if (DisplayUtil.isContentUri(cover)) {
                view.mediaPlayer.setDataSource(view.getContext(), Uri.parse(cover));
            } else {
                view.mediaPlayer.setDataSource(cover);
            }
            view.mediaPlayer.prepareAsync();

        } catch (IOException e) {
            // A failed data source is logged and reported through the error listener.
            // prepareAsync is skipped.
            e.printStackTrace();
            new ErrorListener(this).onError(view.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void attach(PlayerView view) {
        if (view.mediaPlayer == null) view.mediaPlayer = new android.media.MediaPlayer();
        view.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(view));
        MediaPlayer mediaPlayer = view.mediaPlayer;
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this, view));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
    }

    @Override
    public void start(PlayerView view) {
        MediaPlayer mediaPlayer = view.getMediaPlayer();
        // The null check lets start be called before attach without failing. pause and isPlaying
        // use the same check.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause(PlayerView view) {
        MediaPlayer mediaPlayer = view.getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop(PlayerView view) {
        view.reset();
    }

    @Override
    public void release(PlayerView view) {
        view.reset();
    }

    @Override
    public boolean isPlaying(PlayerView view) {
        MediaPlayer mediaPlayer = view.getMediaPlayer();
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public View createView(Context context) {
        return new PlayerView(context);
    }

    @Override
    public void removeListener(PlaybackListener listener) {
        // Passing null removes every listener. Passing a specific listener removes only that one.
        if (listener != null) {
            listeners.remove(listener);
        } else {
            listeners.clear();
        }
    }

    @Override
    public void addListener(PlaybackListener listener) {
        // A listener that is already present is not added again, so it is notified only once per
        // event.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }


}
