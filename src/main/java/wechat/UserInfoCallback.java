package wechat;

import android.content.Intent;
import android.widget.Toast;

import com.elderex.days.wxapi.WXEntryActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * WeChat user info after sign-in: name, avatar and open id are stored as the user, the settings
 * screen is told to log in with them (action 2) and the WeChat screen closes.
 */
public class UserInfoCallback implements Callback {
    public final WXEntryActivity activity;
    public final String accessToken;
    public final String openId;

    public UserInfoCallback(WXEntryActivity activity, String accessToken, String openId) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        try {
            JSONObject json = new JSONObject(body);
            MMKV.defaultMMKV().encode("username", json.getString("nickname"));
            MMKV.defaultMMKV().encode("headimgurl", json.getString("headimgurl"));
            MMKV.defaultMMKV().encode("uid", openId);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(call, new IOException(e));
            return;
        }
        activity.runOnUiThread(() -> {
            activity.loadingDialog.progressDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("action", 2);
            intent.setAction("SettingActivity");
            activity.sendBroadcast(intent);
            activity.finish();
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(() -> {
            activity.loadingDialog.progressDialog.dismiss();
            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
            activity.finish();
        });
    }
}
