/*
 * Holds one QQ login context: the application context, the app id, a Tencent SDK instance built
 * from them, and a QqLoginHandler bound to this session. saveToken writes the openid, access token
 * and expiry into the default MMKV store, where QqUserInfoListener later reads qq_open_id.
 */
package app.member;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqSession {

    public static QqSession instance;
    public Context context;
    public String appId;
    public IUiListener handler;
    public Tencent tencent;
    public QqSession.LoginCallback loginCallback;

    public QqSession(Context context, String appId) {
        // The application context is kept instead of the caller's, so the session does not hold on
        // to an activity.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.appId = appId;
        tencent = Tencent.createInstance(appId, applicationContext);
        // The handler reads tencent and loginCallback from this session when the login result
        // arrives.
        handler = new QqLoginHandler(this);
    }

    public static void saveToken(String openId, String accessToken, long expiresIn) {
        MMKV.defaultMMKV().encode("qq_open_id", openId);
        MMKV.defaultMMKV().encode("qq_access_token", accessToken);
        MMKV.defaultMMKV().encode("qq_expires_in", expiresIn);
    }

    public interface LoginCallback {
    }
}
