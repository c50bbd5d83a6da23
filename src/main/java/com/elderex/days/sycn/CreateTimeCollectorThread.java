/*
 * Collects the creation times of every day and record row whose createtime is set, off the UI
 * thread, and hands them to the activity. UploadConfirmCallback starts it after showing the
 * progress dialog. The joined text goes back through the activity's handler with code 10.
 */
package com.elderex.days.sycn;

import com.elderex.days.database.day;
import com.elderex.days.database.record_;

import java.util.List;

import org.litepal.LitePal;

import app.dispatch.DispatchRunnable;

public class CreateTimeCollectorThread extends Thread {
    public final UploadConfirmCallback parent;

    public CreateTimeCollectorThread(UploadConfirmCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        super.run();

        StringBuilder dataString = new StringBuilder();

        // 收集日子数据的创建时间
        List<day> dayList = LitePal.where("createtime is not null").find(day.class);
        if (dayList != null) {
            for (day d : dayList) {
                // Each time gets a --- prefix, so days A and B plus record C give ---A---B---C,
                // and no rows give an empty string.
                dataString.append("---").append(d.getCreateTime());
            }
        }

        // 收集记录数据的创建时间
        List<record_> recordList = LitePal.where("createtime is not null").find(record_.class);
        if (recordList != null) {
            for (record_ r : recordList) {
                dataString.append("---").append(r.getCreateTime());
            }
        }

        // 将收集结果交给主线程处理
        parent.activity.handler.post(new DispatchRunnable(this, dataString.toString(), 10));
    }
}
