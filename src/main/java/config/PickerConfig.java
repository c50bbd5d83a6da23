package config;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * Settings of the media picker: the shared image engine, theme, style and save folder, and the
 * per-pick capture suffixes.
 */
public class PickerConfig {
    public static ImageEngine imageEngine;
    public static Object theme;
    public static PictureSelectorStyle displayConfig;
    public static PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    public static String SAVE_DIRECTORY;
    public static boolean nightMode;
    public static Object callback;
    private static PickerConfig instance;

    public String imageSuffix = ".jpeg";
    public String videoSuffix = ".mp4";
    public boolean useFadeAnim;
    public boolean loop;
    public int mode;

    public static PickerConfig getInstance() {
        if (instance == null) {
            instance = new PickerConfig();
        }
        return instance;
    }

    public void reset() {
        imageSuffix = ".jpeg";
        videoSuffix = ".mp4";
        useFadeAnim = false;
        loop = false;
        mode = 0;
    }
}
