/*
 * Handles the server's reply to a records sync request. A network failure posts a UI result task
 * with code 29 to the activity's handler. A reply with no "-" means there is nothing to mark, and
 * the upload step is posted at once. Otherwise a background thread splits the reply into creation
 * times, flags the matching day and record_ rows for sync, and then posts the same upload step, so
 * upload comes after the marking.
 */
package com.elderex.days.sycn;

import app.dispatch.UiResultTask;

import com.elderex.days.database.day;
import com.elderex.days.database.record_;

import java.io.IOException;

import org.litepal.LitePal;

import okhttp3.Call;
import okhttp3.Response;
import app.net.ApiClient;
import app.sync.SyncUploadRunnable;

public class SyncRecordsCallback implements ApiClient.Callback {

    public final CreateTimeCollectorThread owner;

    public SyncRecordsCallback(CreateTimeCollectorThread owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.parent.activity.handler.post(new UiResultTask(this, 29));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String string = response.body().string();
        response.close();
        // A body holding a single time with no "-" also takes this branch, so that time is not
        // flagged.
        if (string.isEmpty() || !string.contains("-")) {
            sycnActivity activity = owner.parent.activity;
            activity.handler.post(new SyncUploadRunnable(activity, 0));
        } else {
            // The database lookups and updates run on a new thread, not on the callback thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The response lists creation times separated by "-"
                    String[] timelist = string.split("-");
                    for (String sid : timelist) {
                        // A leading or doubled "-" yields empty pieces, which are skipped; for
                        // example "-12--34" splits to "", "12", "", "34". split drops trailing
                        // empty pieces itself.
                        if (!sid.isEmpty()) {
                            // A piece that is not a number throws NumberFormatException here,
                            // which ends the thread before the upload step is posted.
                            long createtime = Long.parseLong(sid);

                            {
                                // Only the first row with this createtime is flagged in each
                                // table; a time with no matching row is ignored.
                                day item = LitePal.where("createtime=" + createtime).findFirst(day.class);
                                if (item != null) {
                                    item.setNeed_sycn(1);
                                    item.update(item.getId());
                                }
                            }
                            {
                                record_ item = LitePal.where("createtime=" + createtime).findFirst(record_.class);
                                if (item != null) {
                                    item.setNeedSycn(1);
                                    item.update(item.getId());
                                }
                            }
                        }
                    }

                    // Posted only after every time has been processed, so the upload sees all the
                    // flags set above.
                    sycnActivity activity = owner.parent.activity;
                    activity.handler.post(new SyncUploadRunnable(activity, 0));
                }
            }.start();
        }
    }
}
