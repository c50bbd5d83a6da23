package app.member;

import android.content.Context;
import android.os.Bundle;

import com.elderex.days.setting.SettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import yb.m_2;

public class QqLoginHandler implements qc.c_2 {

    public final QqSession session;

    public QqLoginHandler(QqSession session) {
        this.session = session;
    }

    @Override
    public void b(Object response) {
        QqSession currentSession = session;
        JSONObject jsonResponse = (JSONObject) response;

        String newOpenId = "";
        try {
            newOpenId = jsonResponse.getString("openid");
        } catch (JSONException e) {
        }

        String newAccessToken = "";
        try {
            newAccessToken = jsonResponse.getString("access_token");
        } catch (JSONException e) {
        }

        long newExpiresIn = -1L;
        try {
            newExpiresIn = jsonResponse.getLong("expires_time");
        } catch (JSONException e) {
        }

        // Update tokens in the SDK's internal storage
        qc.d sdk = currentSession.tencent;
        mc.a_2.g("openSDK_LOG.Tencent", "setOpenId() --start");
        qc.d.b("setOpenId");
        m_2 auth = sdk.a;
        Context context = nc.e_2.a();
        mc.a_2.g("openSDK_LOG.QQAuth", "setOpenId() --start");
        auth.b.g(newOpenId);
        o2.b_2.k(context, auth.b);
        mc.a_2.g("openSDK_LOG.QQAuth", "setOpenId() --end");
        mc.a_2.g("openSDK_LOG.Tencent", "setOpenId() --end");

        qc.d tokenSdk = currentSession.tencent;
        String expiresIn = String.valueOf(newExpiresIn);
        mc.a_2.g("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expiresIn);
        qc.d.b("setAccessToken");
        m_2 tokenAuth = tokenSdk.a;
        mc.a_2.g("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expiresIn);
        tokenAuth.b.f(newAccessToken, expiresIn);

        String finalOpenId = session.tencent.a.b.c;
        mc.a_2.g("openSDK_LOG.Tencent", "getOpenId() openid= " + finalOpenId);
        qc.d.b("getOpenId");
        String finalAccessToken = session.tencent.a.b.b;
        mc.a_2.g("openSDK_LOG.Tencent", "getAccessToken()");
        qc.d.b("getAccessToken");
        long finalExpiresIn = session.tencent.a.b.d;
        mc.a_2.g("openSDK_LOG.Tencent", "getExpiresIn() expiresin= " + finalExpiresIn);
        qc.d.a("getExpiresIn", finalExpiresIn);

        QqSession.saveToken(finalOpenId, finalAccessToken, finalExpiresIn);

        QqSession.LoginCallback callback = session.loginCallback;
        qc.d tencentInstance = session.tencent;
        mc.a_2.g("openSDK_LOG.Tencent", "getQQToken()");
        qc.d.b("getQQToken");

        // Get user info after successful login
        zb.a_2 userInfo = new wb.a_2(tencentInstance.a.b);
        QqUserInfoListener listener = new QqUserInfoListener(session, callback);
        Bundle replayBundle = userInfo.b();
        zb.a_2.a_3 loginProgressListener = userInfo.new a_3(listener);
        nc.a_2.f(
                userInfo.a,
                nc.e_2.a(),
                "user/get_simple_userinfo",
                replayBundle,
                "GET",
                loginProgressListener);
    }

    @Override
    public void c(cc.a_2 e) {
        QqSession.LoginCallback callback = session.loginCallback;
        if (callback != null) {
            ((SettingActivity.QqLoginListener) callback).onError(e);
        }
    }

    @Override
    public void a() {
        QqSession.LoginCallback callback = session.loginCallback;
        if (callback != null) {
            ((SettingActivity.QqLoginListener) callback).onCancel();
        }
    }
}
