/*
 * When the user confirms a name in the input popup, this creates a box with that title and the
 * current time as its createtime, makes it the only checked entry in the dialog's list, and saves
 * it. It then refreshes the adapter and broadcasts the box with action 3 to receivers of the
 * "MainActivity" action. Cancelling only dismisses the popup.
 */
package com.elderex.days.dialog;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.dayControll.addDayActivity;

public class BoxCreateCallback implements ConfirmDialog.InputCallback {
    public final setTypeBottomDialog dialog;
    public final ConfirmDialog popup;

    public BoxCreateCallback(setTypeBottomDialog dialog, ConfirmDialog popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    @Override
    public void onConfirm(String s) {
        popup.dialog.dismiss();
        com.elderex.days.database.box newbox = new com.elderex.days.database.box(s,System.currentTimeMillis());
        newbox.setChecked(1);
        // Unchecks every existing box so the new one is the single selection the adapter
        // highlights.
        for (com.elderex.days.database.box box1 : dialog.boxes) {
            box1.setChecked(0);
        }
        dialog.boxes.add(newbox);
        // Records the new box as the current choice and enables the add button, so the dialog's
        // selection state matches the checked row.
        dialog.selectedCreatetime = newbox.getCreatetime();
        dialog.addButton.setEnabled(true);
        dialog.selectedTitle = newbox.getTitle();
        newbox.save();
        dialog.adapter.notifyDataSetChanged();
        
        // 广播新建的档案夹
        addDayActivity.TypeSelectListener callback = (addDayActivity.TypeSelectListener) dialog.callback;
        // The dialog's callback must be an addDayActivity.TypeSelectListener, or the cast above
        // throws ClassCastException; its outer context sends this broadcast.
        Intent intent1 = new Intent();
        intent1.putExtra("box", newbox);
        intent1.putExtra("action", 3);
        intent1.setAction("MainActivity");
        callback.outer.sendBroadcast(intent1);
    }

    @Override
    public void cancel() {
        popup.dialog.dismiss();
    }
}
