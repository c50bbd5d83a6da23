package com.elderex.days.jobs.C;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.AppTest;

import org.robolectric.shadows.ShadowDialog;

/** Finds and taps what the latest dialog or popup shows. */
public abstract class CBase extends AppTest {

    static View dialogView() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** Lays the list out and returns row pos of the first RecyclerView below root. */
    static View row(View root, int pos) {
        RecyclerView rv = first(root, RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps row pos of the latest popup's list (its clickable "item" view). */
    static void chooseRow(int pos) {
        View r = row(dialogView(), pos);
        View item = r.findViewById(com.elderex.days.R.id.item);
        (item != null ? item : r).performClick();
        idle();
    }

    static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
