package com.elderex.days.dayControll;

import com.elderex.days.database.box;
import com.elderex.days.database.day;

import java.util.List;

import org.litepal.LitePal;

/**
 * After a label is renamed, writes the new title into the days filed under it, then allows the
 * next save of the row.
 */
public class LabelEditThread extends Thread {
    public final editLabelsActivity.LabelEditAdapter adapter;
    public final box label;
    public final editLabelsActivity.LabelEditAdapter.LabelViewHolder holder;

    public LabelEditThread(editLabelsActivity.LabelEditAdapter adapter, box label, editLabelsActivity.LabelEditAdapter.LabelViewHolder holder) {
        this.adapter = adapter;
        this.label = label;
        this.holder = holder;
    }

    @Override
    public void run() {
        List<day> days = LitePal.where("label = ?", String.valueOf(label.getCreatetime())).find(day.class);
        for (day d : days) {
            d.setLabel_str(label.getTitle());
            d.setNeed_sycn(1);
            d.update(d.getId());
        }
        adapter.saving = false;
    }
}
