/*
 * Handles the confirm and cancel buttons of a delete-label dialog for one row of the label editor.
 * On confirm it removes the label from the adapter's list, refreshes the affected rows and closes
 * the dialog. It then sends a delete request keyed by user id and creation time, deletes the local
 * record and broadcasts the removal through the activity held by LabelCallback.
 */
package com.elderex.days.dayControll;

import android.content.Intent;

import app.member.VipUtils;

import common.ConfirmDialog;

import com.elderex.days.database.box;

import app.net.ApiClient;

import app.sync.DrainResponseCallback;

public class DeleteLabelCallback implements ConfirmDialog.DialogHandle{
    public final com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter adapter;
    public final com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder holder;
    public final ConfirmDialog dialog ;
    public final box label;

    public DeleteLabelCallback(com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter labelEditAdapter, com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder holder, ConfirmDialog dialog, box label) {
        this.adapter=labelEditAdapter;
        this.holder=holder;
        this.dialog=dialog;
        this.label=label;
    }

    @Override
    public void onConfirm() {
        //删除标签
        int position = holder.getAbsoluteAdapterPosition();
        // The position is read at confirm time rather than when the dialog opened, since rows can
        // change position while the dialog is open.
        adapter.labels.remove(position);
        adapter.notifyItemRemoved(position);
        // When the removed row was the last one, the new last row is refreshed too.
        if (position==adapter.labels.size()){
            adapter.notifyItemChanged(position-1);
        }
        adapter.notifyItemRangeChanged(position, adapter.labels.size());
        dialog.popup.dismiss();

            //从服务器删除label
            long createtime=label.getCreatetime();
            // The label's creation time identifies it in the request; the response is passed to
            // DrainResponseCallback.
            ApiClient
                    .getInstance()
                    .post("https://203.0.113.10:9090/days/user/deleteLabel",
                            "(uid," + VipUtils.getUid() + ")%%" +
                                    "(createtime," + createtime + ")",
                            new DrainResponseCallback());
        label.delete();
        //通知主页标签已删除
        LabelCallback callback = (LabelCallback) adapter.labelListener;
        Intent intent = new Intent();
        intent.putExtra("box", label);
        intent.putExtra("action", 1);
        intent.setAction("MainActivity");
        callback.activity.sendBroadcast(intent);
    }

    @Override
    public void cancel() {
        dialog.popup.dismiss();
    }

}
