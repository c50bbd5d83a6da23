/*
 * Loads all titled labels on a background thread and orders them by the sequence of creation times
 * stored in MMKV under label_list. It then posts the ordered list to the activity's handler for
 * dispatch with code 6.
 */
package com.elderex.days.dayControll;

import com.elderex.days.database.box;
import com.tencent.mmkv.MMKV;

import app.playback.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class LabelLoader extends Thread {

    public final editLabelsActivity activity;

    public LabelLoader(editLabelsActivity aThis) {
        this.activity = aThis;
    }

    @Override
    public void run() {
        super.run();
        List<box> mergeLabels = new ArrayList<>();
        List<box> deleteLabels = new ArrayList<>();


        //拿到标签的列表
        activity.labels = LitePal.where("title is not null").find(box.class);

        //根据顺序进行排序
        String orderStr = MMKV.defaultMMKV().getString("label_list", "");
        // The stored string lists creation times separated by -/. Splitting -/200-/100 yields an
        // empty piece, 200 and 100, and the empty piece is skipped.
        activity.labelOrder = orderStr;
        String[] orderArray = activity.labelOrder.split("-/");

        for (String order : orderArray) {
            if (order.isEmpty()) {
                continue;
            }
            for (box label : activity.labels) {
                if (order.equals(String.valueOf(label.getCreatetime()))) {
                    mergeLabels.add(label);
                    deleteLabels.add(label);
                }
            }
        }

        // Removal happens after the loops so the list being iterated is not changed mid-loop.
        // Afterwards activity.labels holds only labels missing from the order string, and these
        // are appended at the end. With labels 100, 200 and 300 and that order, the result is 200,
        // 100, 300.
        for (box label : deleteLabels) {
            activity.labels.remove(label);
        }
        mergeLabels.addAll(activity.labels);
        activity.handler.post(new DispatchRunnable(
                this,
                mergeLabels,
                6));
    }
}
