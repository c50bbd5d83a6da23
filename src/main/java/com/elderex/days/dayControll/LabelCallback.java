package com.elderex.days.dayControll;

import android.content.Intent;

/**
 * Label actions of the label editor: a renamed label is announced to the main screen (action 0
 * with the label's create time and new title).
 */
public class LabelCallback implements editLabelsActivity.LabelActionListener {
    public final editLabelsActivity activity;

    public LabelCallback(editLabelsActivity activity) {
        this.activity = activity;
    }

    public void saveLabel(long createtime, String title) {
        Intent intent = new Intent();
        intent.putExtra("action", 0);
        intent.putExtra("id", createtime);
        intent.putExtra("title", title);
        intent.setAction("MainActivity");
        activity.sendBroadcast(intent);
    }
}
