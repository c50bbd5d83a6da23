/*
 * Handles the HTTP reply of an ApiClient request made for the settings screen. Each outcome is
 * posted to the activity's handler as a task, so screen work runs on that handler's thread rather
 * than in the callback. A network failure posts SettingsDelayedTask kind 0, and the literal body
 * failed posts UiResultTask 23. A parsed body stores account and WebDAV fields in the default MMKV
 * and posts UiUpdateTask 18. A read or JSON error clears user data and posts SettingsDelayedTask
 * kind 1.
 */
package app.settings;

import app.dispatch.UiUpdateTask;
import app.dispatch.UiResultTask;

import app.member.VipUtils;
import app.net.ApiClient;

import com.elderex.days.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

public class WebdavCallback implements ApiClient.Callback {
    public final SettingActivity activity;

    public WebdavCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
        iOException.printStackTrace();
        activity.handler.post(new SettingsDelayedTask(this, 0));
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        try {
            String body = response.body().string();
            if (body.equals("failed")) {
                activity.handler.post(new UiResultTask(this, 23));
                return;
            }
            JSONObject jSONObject = new JSONObject(body);
            // These are substring tests on the raw text, not key lookups; if a get then finds no
            // such key, its JSONException goes to the catch below.
            if (body.contains("plusTime")) {
                MMKV.defaultMMKV().encode("plusTime", jSONObject.getLong("plusTime"));
            }
            if (body.contains("registerTime")) {
                MMKV.defaultMMKV().encode("registerTime", jSONObject.getLong("registerTime"));
            }
            if (body.contains("webdavUrl")) {
                // The WebDAV fields are stored under the keys weburl, webpassword and webuser, not
                // under their JSON names.
                MMKV.defaultMMKV().encode("weburl", jSONObject.getString("webdavUrl"));
            }
            if (body.contains("webdavPassWord")) {
                MMKV.defaultMMKV().encode("webpassword", jSONObject.getString("webdavPassWord"));
            }
            if (body.contains("webdavUser")) {
                MMKV.defaultMMKV().encode("webuser", jSONObject.getString("webdavUser"));
            }
            activity.handler.post(new UiUpdateTask(this, 18));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            VipUtils.clearUserData();
            activity.handler.post(new SettingsDelayedTask(this, 1));
        }
    }
}
