/*
 * Saves a label's edited title when its text field loses focus. A non-empty title is written to
 * the label record and reported through LabelCallback, unless a save is running and the title is
 * unchanged. A background thread then copies the new title into every matching day record. On any
 * focus loss the keyboard is dismissed if the adapter suppresses it.
 */
package com.elderex.days.dayControll;

import android.util.Log;
import android.view.View;

import com.elderex.days.database.box;
import com.elderex.days.database.day;

import java.util.List;

import org.litepal.LitePal;

import ui.KeyboardUtils;

public class  LabelFocusListener implements View.OnFocusChangeListener {
    public final com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter adapter;
    public final com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder holder;
    public final box label;

    public LabelFocusListener(com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter labelEditAdapter, com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder holder, box label) {
        this.adapter=labelEditAdapter;
        this.holder=holder;
        this.label=label;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // An empty title is not saved, so the record keeps its previous title.
            if (holder.titleEdit.getText().toString().length() > 0) {

                final String newTitle = holder.titleEdit.getText().toString();
                if (adapter.saving && newTitle.equals(label.getTitle())) {
                } else {
                    Log.d("TAG", "onFocusChange call");
                    // saving is raised before the thread starts and cleared by that thread at its
                    // end, so a second focus loss with the same title in the meantime does not
                    // save again.
                    adapter.saving = true;
                     label.setTitle(holder.titleEdit.getText().toString());
                     label.save();
                    ((LabelCallback) adapter.labelListener).saveLabel(label.getCreatetime(), label.getTitle());
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            //更新与此标签关联的日子的标签名称
                            List<day> days = LitePal.where("title is not null and status='normal'").find(day.class);
                            // Days refer to their label by its creation time, so each matching day
                            // gets the new title copied into label_str; the query limits this to
                            // days that have a title and status normal.
                            for (day d : days) {
                                if (label.getCreatetime() == d.getLabel()) {
                                    d.setLabel_str(newTitle);
                                    d.save();
                                }
                            }

                            adapter.saving = false;
                        }
                    }.start();
                }

            }

            // Runs on every focus loss, whether or not a save happened.
            if (adapter.suppressKeyboard) {
                holder.titleEdit.clearFocus();
                KeyboardUtils.toggleKeyboard(adapter.context);
            }

        }
    }
}
