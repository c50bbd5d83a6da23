package ui;

import android.app.Activity;
import android.content.Intent;

import com.elderex.days.user.memberActivity;
import com.tencent.mmkv.MMKV;

/** The user's theme colour (MMKV "IconColor") and the way to the membership screen. */
public class ColorProvider {
    public static final int DEFAULT_COLOR = -8209227;

    public static int getThemeColor() {
        return MMKV.defaultMMKV().decodeInt("IconColor", DEFAULT_COLOR);
    }

    /** A members-only feature was asked for: opens the membership screen. */
    public static void showVipDialog(Activity activity) {
        activity.startActivity(new Intent(activity, memberActivity.class));
    }
}
