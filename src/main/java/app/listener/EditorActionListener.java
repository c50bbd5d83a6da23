/*
 * Handles editor actions for three text fields, chosen by the kind given to the constructor. Kind
 * 0 saves an edited label title, stores it, passes it to the label callback and starts a
 * LabelEditThread. Kind 1 closes the keyboard on the inbox search. Any other kind closes the
 * keyboard on the emoji search and hides a view. The two-argument constructor leaves extra and
 * item null, so it fits only kind 1, the one branch that reads neither.
 */
package app.listener;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.days.database.box;
import com.elderex.days.dayControll.LabelCallback;
import com.elderex.days.dayControll.LabelEditThread;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.emoji.emojiChooseActivity;

import ui.KeyboardUtils;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    private final Object owner;

    private final Object extra;

    private final int kind;

    private final Object item;

    public EditorActionListener(Object owner, int kind) {
        this(owner, null, null, kind);
    }

    public EditorActionListener(Object owner, Object extra, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.item = item;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 0: {
                com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter labeleditadapter = (com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter)this.owner;
                com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder labelviewholder = (com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder)this.extra;
                box box = (box)this.item;
                // Each action reaching this branch is logged under the tag "TAG" before the key is
                // checked.
                String string = "TAG";
                String string_1 = "setOnEditorActionListener";
                Log.d(string, string_1);
                // The soft keyboard's Done comes without a KeyEvent; it saves as Enter does.
                int i = actionId == EditorInfo.IME_ACTION_DONE ? KeyEvent.KEYCODE_ENTER : event.getKeyCode();
                int i_1 = KeyEvent.KEYCODE_ENTER;
                if (i == i_1) {
                    int i_2 = labelviewholder.titleEdit.getText().toString().length();
                    i_1 = 0;
                    // The label is saved only when the text is non-empty and no save of the same
                    // title is in progress. This method sets saving but never clears it.
                    if (i_2 > 0 && (!labeleditadapter.saving || !labelviewholder.titleEdit.getText().toString().equals(box.getTitle()))) {
                        String string_2 = "KeyEvent.KEYCODE_ENTER call";
                        Log.d(string, string_2);
                        // saving is set before the title is saved and passed on. A second Enter
                        // with the same text while saving is true skips this block, because the
                        // label's title now equals the field's text. If the text differs, the
                        // block runs again.
                        labeleditadapter.saving = true;
                        String string_3 = labelviewholder.titleEdit.getText().toString();
                        box.setTitle(string_3);
                        box.save();
                        // labelListener is cast to LabelCallback, so the adapter must hold one
                        // there. saveLabel gets the label's createtime and its new title.
                        com.elderex.days.dayControll.editLabelsActivity.LabelActionListener labelactionlistener = labeleditadapter.labelListener;
                        long l = box.getCreatetime();
                        String string_4 = box.getTitle();
                        ((LabelCallback)labelactionlistener).saveLabel(l, string_4);
                        // The thread is given the adapter, the label and the row holder, and is
                        // started after the save and the saveLabel call.
                        LabelEditThread labeledit2thread = new LabelEditThread(labeleditadapter, box, labelviewholder);
                        labeledit2thread.start();
                    }
                    // suppressKeyboard is set by LayoutListener kind 0 when the keyboard looks
                    // open. Focus is dropped and the keyboard closed only in that case, whether or
                    // not the save above ran.
                    if (labeleditadapter.suppressKeyboard) {
                        labelviewholder.titleEdit.clearFocus();
                        KeyboardUtils.hideKeyboard(labeleditadapter.context);
                    }
                    i_1 = 1;
                }
                // Every path here returns true. When the key is not Enter, i_1 still holds
                // KEYCODE_ENTER, which is non-zero; after Enter handling it is set to 1.
                return i_1 != 0;
            }
            case 1: {
                // The inbox search filters while typing; its keyboard action only closes the
                // keyboard.
                com.elderex.days.inbox.inboxActivity inbox = (com.elderex.days.inbox.inboxActivity) this.owner;
                // view is the field that fired the action, so it loses focus before the keyboard
                // is hidden for the inbox activity.
                view.clearFocus();
                KeyboardUtils.hideKeyboard(inbox);
                return true;
            }
            default: {
                emojiChooseActivity emojichooseactivity = (emojiChooseActivity)this.owner;
                // extra must be the search EditText and item the view to hide, in the order the
                // four-argument constructor takes them.
                EditText edittext = (EditText)this.extra;
                View itemView = (View)this.item;
                // This branch always consumes the action. It drops focus, hides the keyboard, and
                // makes the item view INVISIBLE.
                edittext.clearFocus();
                KeyboardUtils.hideKeyboard(emojichooseactivity);
                itemView.setVisibility(View.INVISIBLE);
                return true;
            }
        }
    }
}
