package cache;

import android.graphics.Typeface;

import com.tencent.mmkv.MMKV;

import java.io.File;

import app.font.FontConfig;

/**
 * Reloads the emoji font from the stored "emoji_path", so screens drawn next use the chosen font
 * (or the system one when none is set or the file is gone).
 */
public class EmojiFontCache {
    public static void reset() {
        String path = MMKV.defaultMMKV().decodeString("emoji_path", "");
        if (path != null && !path.isEmpty() && new File(path).exists()) {
            FontConfig.typeface = Typeface.createFromFile(path);
            FontConfig.customFont = true;
        } else {
            FontConfig.typeface = null;
            FontConfig.customFont = false;
        }
    }
}
