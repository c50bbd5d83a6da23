/*
 * Receives the QQ profile reply after login. When a login callback is present, it posts a UI task
 * to the settings activity's handler. It then stores the nickname, the avatar URL and the saved QQ
 * openid as the user's uid in MMKV, and calls SettingActivity.onLoginSuccess. A JSON error posts a
 * different UI task instead, and errors and cancellation are passed to the callback.
 */
package app.member;

import android.util.Log;

import app.dispatch.UiUpdateTask;
import app.dispatch.UiResultTask;

import com.elderex.days.setting.SettingActivity;
import com.tencent.mmkv.MMKV;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqUserInfoListener implements IUiListener {
    public final QqSession.LoginCallback listener;

    /**
     * Only the callback is kept; the session argument is not stored.
     */
    public QqUserInfoListener(QqSession session, QqSession.LoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Object response) {
        QqSession.LoginCallback callback = listener;
        if (callback != null) {
            JSONObject json = (JSONObject) response;
            SettingActivity.QqLoginListener loginListener = (SettingActivity.QqLoginListener) callback;
            try {
                // This task is posted before any parsing, so it is already queued even when a
                // later getString throws and the failure task is posted as well.
                loginListener.activity.handler.post(new UiResultTask(loginListener, 22));
                MMKV.defaultMMKV().encode("username", json.getString("nickname"));
                MMKV.defaultMMKV().encode("headimgurl", json.getString("figureurl_2"));
                // The uid comes from qq_open_id, which QqSession.saveToken wrote during login; if
                // that key is absent, an empty string is stored.
                MMKV.defaultMMKV().encode("uid", MMKV.defaultMMKV().getString("qq_open_id", ""));
                // Reached only when both nickname and figureurl_2 were present in the reply.
                SettingActivity.onLoginSuccess(loginListener.activity);
            } catch (JSONException e) {
                Log.d("SettingActivity", "\u767b\u5f55\u51fa\u9519");
                e.printStackTrace();
                loginListener.activity.handler.post(new UiUpdateTask(loginListener, 17));
            }
        }
    }

    @Override
    public void onError(UiError e) {
        QqSession.LoginCallback callback = listener;
        if (callback != null) {
            ((SettingActivity.QqLoginListener) callback).onError(e);
        }
    }

    @Override
    public void onCancel() {
        QqSession.LoginCallback callback = listener;
        if (callback != null) {
            ((SettingActivity.QqLoginListener) callback).onCancel();
        }
    }
}
