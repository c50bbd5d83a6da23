package app.upload;

import android.content.Context;

/**
 * Writes one value into a named preferences file.
 */
public class PrefsWriter {
    public static void putLong(Context context, String file, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
