/*
 * Records on each global layout pass whether the soft keyboard is open, measured as the root
 * view's height minus the bottom of the visible window frame. Kind 0 writes the result to the
 * label adapter's suppressKeyboard flag, which the label editor's Enter handling reads. Any other
 * kind writes it to element 0 of a boolean array shared with the caller, so that array needs at
 * least one element.
 */
package app.listener;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.days.dayControll.editLabelsActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Object extra;

    private final Object owner;

    private final int kind;

    public LayoutListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter labeleditadapter = (com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter)this.owner;
                com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder labelviewholder = (com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder)this.extra;
                Rect rect = new Rect();
                labelviewholder.titleEdit.getWindowVisibleDisplayFrame(rect);
                // More than 200px hidden below the visible frame means the soft keyboard is open
                int i = labelviewholder.titleEdit.getRootView().getHeight() - rect.bottom;
                // Example: a root height of 2400 and a visible bottom of 1500 give 900, so the
                // flag is true; with the keyboard closed, the bottom stays near 2400 and the gap
                // stays at or under 200.
                boolean bl = i > 200 ? true : false;
                labeleditadapter.suppressKeyboard = bl;
                return;
            }
            default: {
                TextInputEditText textinputedittext = (TextInputEditText)this.owner;
                boolean[] blArr = (boolean[])this.extra;
                Rect rect = new Rect();
                textinputedittext.getWindowVisibleDisplayFrame(rect);
                int i = textinputedittext.getRootView().getHeight() - rect.bottom;
                boolean bl = i > 200 ? true : false;
                // The caller keeps this array and reads the latest value from it after each layout
                // pass.
                blArr[0] = bl;
                return;
            }
        }
    }
}
