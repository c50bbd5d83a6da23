// Stand-in for the QQ Connect SDK's com.tencent.connect.UserInfo (not on Maven Central): answers the signed-in
// local account's nickname and avatar (a data URL, so nothing is fetched from outside).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private static final String AVATAR = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkaPhfDwAEiAH/vHCrzwAAAABJRU5ErkJggg==";
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!token.isSessionValid()) {
                listener.onError(new UiError(100030, "token is invalid", null));
                return;
            }
            try {
                JSONObject info = new JSONObject();
                info.put("nickname", "QQ用户" + token.getOpenId().substring(token.getOpenId().length() - 4));
                info.put("figureurl_2", AVATAR);
                listener.onComplete(info);
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
    }
}
