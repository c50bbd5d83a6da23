package app.dispatch;

import android.media.MediaPlayer;

import com.elderex.days.dayList.dayDetailsActivity;

import java.io.File;
import java.io.IOException;

/**
 * Plays the selected background sound of the day details screen, looping, once its file is on disk.
 */
final class MusicPlayback {
    private MusicPlayback() {
    }

    static void play(dayDetailsActivity activity) {
        activity.musicLoaded = true;
        if (activity.selectedMusic == null || !new File(activity.selectedMusic.getLocalPath()).exists()) {
            return;
        }
        try {
            if (activity.mediaPlayer == null) {
                activity.mediaPlayer = new MediaPlayer();
            }
            activity.mediaPlayer.reset();
            activity.mediaPlayer.setDataSource(activity.selectedMusic.getLocalPath());
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.setLooping(true);
            activity.mediaPlayer.start();
            activity.updateMusicIcon(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
