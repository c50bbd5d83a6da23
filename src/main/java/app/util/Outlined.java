package app.util;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.text.SimpleDateFormat;

import common.TimeUtil;

/**
 * Small shared code fragments the app calls from many places (string building, inflating, menu
 * item visibility, animator start).
 */
public final class Outlined {
    private Outlined() {
    }

    /** Whether a file or folder exists at path. */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Linear step from b towards a: (a - b) * t + d. */
    public static float interpolate(float a, float b, float t, float d) {
        return (a - b) * t + d;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Appends the weekday of millis and returns the text. */
    public static String appendWeekday(long millis, StringBuilder sb) {
        sb.append(TimeUtil.getWeekday(millis));
        return sb.toString();
    }

    public static String join(String s, int i) {
        return s + i;
    }

    public static String join(String s, long v) {
        return s + v;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendText(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    /** Appends the date of millis in format and then sep. */
    public static void appendDate(long millis, SimpleDateFormat format, StringBuilder sb, String sep) {
        sb.append(format.format(millis)).append(sep);
    }

    public static void startAnimator(ObjectAnimator animator, long duration) {
        animator.setDuration(duration);
        animator.start();
    }

    public static void setMenuItemVisible(Toolbar toolbar, int itemId, boolean visible) {
        toolbar.getMenu().findItem(itemId).setVisible(visible);
    }
}
