package albummode;

import com.elderex.days.main.MainActivity;

public class AlbumModeHelper {
    /** Marks whether the main screen shows the album page. */
    public static void apply(MainActivity activity, boolean albumMode) {
        activity.albumFlag = albumMode;
    }
}
