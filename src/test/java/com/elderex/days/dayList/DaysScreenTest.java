package com.elderex.days.dayList;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elderex.days.AppTest;
import com.elderex.days.database.day;

import org.robolectric.shadows.ShadowDialog;

/** Days as the user stores them, and the views a user taps on the day screens. */
public abstract class DaysScreenTest extends AppTest {
    public static final long DAY = 86400000L;
    private static long created = System.currentTimeMillis();

    /** FileProvider keeps the storage roots of the first test's sandbox; each test has its own. */
    @org.junit.Before
    public void freshFileRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A saved day of the type ("0" countdown, "1" birthday, "2" anniversary) whose date is that many days from now. */
    public static day newDay(String title, String type, int daysFromNow) {
        day d = new day();
        d.setTitle(title);
        d.setType(type);
        d.setCreateTime(++created);
        d.setStartTime(System.currentTimeMillis() - DAY);
        d.setEndTime(System.currentTimeMillis() + daysFromNow * DAY);
        d.setEmoji("⏳");
        d.save();
        d.initTimes();
        return d;
    }

    /** The first view showing exactly this text, under root. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text (or the nearest ancestor that listens for taps) in the latest dialog. */
    public static void tapInDialog(String text) {
        View v = findText(latestDialog().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
