package com.elderex.days.jobs.B;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

/** Finding what the user sees and taps, on a screen or in the dialog on top. */
final class ToolScreens {
    static View dialogRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** The first shown view whose text is text, laying out recycler lists on the way. */
    static View text(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof RecyclerView) v.layout(0, 0, 1080, 1920);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = text(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first shown view of the type. */
    static <T extends View> T first(View v, Class<T> type) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = first(g.getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the row of the list dialog on top whose title is text (the click sits on the row's container). */
    static void chooseInDialog(String text) {
        View v = text(dialogRoot(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
