package com.elderex.days.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import http.HttpEngine;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseCallback;
import internal.RealHttpCall;
import app.playback.DispatchRunnable;
import ui.ConfirmDialog;
import util.KeyboardUtils;
import wechat.UserInfoCallback;

import dc.d;

import fc.b_2;
import fc.c_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import zf.e_2;

public class WXEntryActivity extends Activity implements c_2 {
    public b_2 wxApi;
    public Handler handler = new Handler();

    public ConfirmDialog loadingDialog;
    public static final int errOk = 0;

    public static void fetchUserInfo(WXEntryActivity activity, String accessToken, String openId) {

        String url = ((("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken) + "&openid=") + openId);
        HttpEngine httpEngine = new HttpEngine();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url(url);
        builder.get();
        RealHttpCall call = (RealHttpCall) httpEngine.newCall(builder.build());
        UserInfoCallback callback = new UserInfoCallback(activity, accessToken, openId);
        call.enqueue(callback);
    }

    @Override
    public void a(bc.a_2 req) {
        this.finish();
    }

    @Override
    public void b(bc.b_2 respBase) {
        switch (respBase.d) {
            case errOk:
                int type = respBase.c();
                switch (type) {
                    case 1:
                        d resp = (d) respBase;
                        String code = resp.e;
                        loadingDialog = new ConfirmDialog();
                        loadingDialog.show(this, "请等待", "正在获取账号信息");
                        this.requestAccessToken(code);
                        break;
                    case 2:
                        Toast.makeText(this, "微信分享成功", Toast.LENGTH_SHORT).show();
                        this.finish();
                        break;
                }
                break;
            case -4:
            case -2:
                Toast.makeText(this, 2 == respBase.c() ? "登录取消" : "登录失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public final void requestAccessToken(final String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        HttpEngine httpEngine = new HttpEngine();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url(url);
        builder.get();
        RealHttpCall it = (RealHttpCall) httpEngine.newCall(builder.build());
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(e_2 call, HttpResponse httpResponse) throws IOException {
                String httpsCallback = httpResponse.body.string();
                try {
                    JSONObject json = new JSONObject(httpsCallback);
                    String openid = json.getString("openid").trim();
                    String access_token = json.getString("access_token").trim();
                    WXEntryActivity.fetchUserInfo(WXEntryActivity.this, access_token, openid);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(e_2 call, final IOException e) {
                handler.post(new DispatchRunnable(this, code, 19));
            }
        };
        it.enqueue(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = KeyboardUtils.createWxApi(this, "YOUR_WECHAT_APP_ID", true);
        Intent intent = getIntent();
        ((fc.a_2) wxApi).b(intent, this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ((fc.a_2) wxApi).b(intent, this);
    }


}
