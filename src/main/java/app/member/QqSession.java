package app.member;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class QqSession {

    public static QqSession instance;
    public Context context;
    public String appId;
    public qc.c_2 handler;
    public qc.d tencent;
    public QqSession.LoginCallback loginCallback;

    public QqSession(Context context, String appId) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.appId = appId;
        qc.d createdInstance;
        synchronized (qc.d.class) {
            nc.e_2.a = applicationContext.getApplicationContext();
            mc.a_2.g("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId);
            createdInstance = null;
            if (TextUtils.isEmpty(appId)) {
                mc.a_2.d("openSDK_LOG.Tencent", "appId should not be empty!");
            } else {
                qc.d existing = qc.d.b;
                if (existing == null) {
                    qc.d.b = new qc.d(appId, applicationContext);
                } else {
                    String existingAppId = existing.a.b.a;
                    mc.a_2.g("openSDK_LOG.Tencent", "getAppId() appid =" + existingAppId);
                    qc.d.a("getAppId", existingAppId);
                    if (!appId.equals(existingAppId)) {
                        qc.d.b.e();
                        qc.d.b = new qc.d(appId, applicationContext);
                    }
                }
                if (qc.d.c(applicationContext, appId)) {
                    qc.d.b("createInstance", "appid", appId);
                    nc.f_2 config = nc.f_2.b(applicationContext, appId);
                    jc.f_2 reporter = jc.f_2.a();
                    reporter.a = config;
                    reporter.d();
                    mc.a_2.g("openSDK_LOG.Tencent", "createInstance()  -- end");
                    createdInstance = qc.d.b;
                }
            }
        }
        tencent = createdInstance;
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
