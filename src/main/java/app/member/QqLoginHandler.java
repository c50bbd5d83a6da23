/*
 * Receives the result of a QQ login, reads the openid, access token and expiry from the JSON
 * reply, and stores them in the session's Tencent instance. It then persists the values read back
 * from that instance through QqSession.saveToken. Next it requests the user's profile with the
 * session's token and hands the outcome to a QqUserInfoListener that carries the session's login
 * callback. Errors and cancellation go straight to the login callback, which is cast to
 * SettingActivity.QqLoginListener.
 */
package app.member;

import android.content.Context;
import android.os.Bundle;

import com.elderex.days.setting.SettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqLoginHandler implements IUiListener {

    public final QqSession session;

    public QqLoginHandler(QqSession session) {
        this.session = session;
    }

    @Override
    public void onComplete(Object response) {
        QqSession currentSession = session;
        JSONObject jsonResponse = (JSONObject) response;

        // Each field is read in its own try block, so a missing key leaves only that value at its
        // default (empty string, or -1 for the expiry) instead of stopping the login.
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
        Tencent sdk = currentSession.tencent;
        sdk.setOpenId(newOpenId);

        Tencent tokenSdk = currentSession.tencent;
        // setAccessToken takes the expiry as a string, so a reply without expires_time passes "-1"
        // here.
        String expiresIn = String.valueOf(newExpiresIn);
        tokenSdk.setAccessToken(newAccessToken, expiresIn);

        // The saved values are read back from the SDK rather than taken from the parsed reply, so
        // what is stored matches what the SDK holds.
        String finalOpenId = session.tencent.getOpenId();
        String finalAccessToken = session.tencent.getAccessToken();
        long finalExpiresIn = session.tencent.getExpiresIn();

        QqSession.saveToken(finalOpenId, finalAccessToken, finalExpiresIn);

        QqSession.LoginCallback callback = session.loginCallback;
        Tencent tencentInstance = session.tencent;

        // Get user info after successful login
        UserInfo userInfo = new UserInfo(session.context, tencentInstance.getQQToken());
        // The listener gets the same callback as this handler, so profile success, errors and
        // cancellation all reach one place.
        QqUserInfoListener listener = new QqUserInfoListener(session, callback);
        userInfo.getUserInfo(listener);
    }

    @Override
    public void onError(UiError e) {
        QqSession.LoginCallback callback = session.loginCallback;
        // With no callback set, the error is dropped without any report.
        if (callback != null) {
            ((SettingActivity.QqLoginListener) callback).onError(e);
        }
    }

    @Override
    public void onCancel() {
        QqSession.LoginCallback callback = session.loginCallback;
        if (callback != null) {
            ((SettingActivity.QqLoginListener) callback).onCancel();
        }
    }
}
