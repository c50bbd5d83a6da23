/*
 * Handles the server reply to a VIP order placed from the membership activity, clearing the
 * activity's payInProgress flag first in every case. A numeric body is taken as the new premium
 * expiry time and stored as plusTime, after which the pending VIP record is cleared and a success
 * task is posted. Any other body, or a network failure, posts a different task to the activity's
 * handler.
 */
package app.member;

import app.net.ApiClient;
import app.sync.DispatchRunnable;
import app.sync.DispatchRunnable2;
import app.sync.TaskRunner;
import app.upload.Logger;

import com.elderex.days.user.memberActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class VipOrderCallback implements ApiClient.Callback {
    public final memberActivity activity;

    public VipOrderCallback(memberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.activity.payInProgress = false;
        // OkHttp's body().string() reads the whole response and can be consumed only once.
        String content = response.body().string();
        if (Logger.isNumeric(content)) {
            long newExpireTime = Long.parseLong(content);
            MMKV.defaultMMKV().encode("plusTime", newExpireTime);
            VipUtils.clearVip();
            // Results reach the UI through the activity's handler rather than from this callback's
            // thread.
            this.activity.handler.post(new DispatchRunnable2(this, 6));
            return;
        }
        this.activity.handler.post(new DispatchRunnable(this, 8));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.payInProgress = false;
        this.activity.handler.post(new TaskRunner(this, 12));
        e.printStackTrace();
    }
}
