/*
 * Handles WeChat SDK callbacks. onCreate and onNewIntent pass the launching intent to IWXAPI,
 * which calls back onReq or onResp. A successful login response shows a progress dialog and
 * exchanges the auth code for an access token and openid. It then calls fetchUserInfo, whose reply
 * goes to UserInfoCallback. A successful share, or any error code, shows a toast and finishes.
 * Network replies arrive off the main thread, so failure handling is posted to the handler.
 */
package com.elderex.days.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.net.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.internal.connection.RealCall;
import app.playback.DispatchRunnable;
import common.ConfirmDialog;
import ui.KeyboardUtils;
import wechat.UserInfoCallback;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;
    /**
     * Created during construction on the main thread, so posted runnables run on the main looper.
     */
    public Handler handler = new Handler();

    /**
     * Created only in the login branch of onResp; handleResult dereferences it, so it must run
     * after that branch.
     */
    public ConfirmDialog loadingDialog;
    /**
     * Matches the SDK's success code; a compile-time constant is needed to use it as a case label.
     */
    public static final int errOk = 0;
    public static final int loginState = 0;

    public static void fetchUserInfo(WXEntryActivity activity, String accessToken, String openId) {

        // The token and openid come from the token reply and are appended to the query string.
        String url = ((("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken) + "&openid=") + openId);
        OkHttpClient httpEngine = ApiClient.getInstance().engine;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        RealCall call = (RealCall) httpEngine.newCall(builder.build());
        UserInfoCallback callback = new UserInfoCallback(activity, accessToken, openId);
        call.enqueue(callback);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        // Incoming requests from WeChat are not processed; the screen simply closes.
        this.finish();
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp respBase) {
        switch (respBase.errCode) {
            case errOk:
                int type = respBase.getType();
                // Type 1 is the login reply cast to SendAuth.Resp, and type 2 is a share reply.
                // Other types under success fall through with no action.
                switch (type) {
                    case 1:
                        SendAuth.Resp resp = (SendAuth.Resp) respBase;
                        String code = resp.code;
                        loadingDialog = new ConfirmDialog();
                        loadingDialog.showProgress(this, "请等待", "正在获取账号信息");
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
            default:
                // Only -2 shows the cancel message; -4 and every other nonzero code show the
                // failure message.
                Toast.makeText(this, -2 == respBase.errCode ? "登录取消" : "登录失败", Toast.LENGTH_SHORT).show();
                this.finish();
                break;
        }
    }

    public final void requestAccessToken(final String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        OkHttpClient httpEngine = ApiClient.getInstance().engine;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        RealCall it = (RealCall) httpEngine.newCall(builder.build());
        Callback callback = new ResponseHandler() {
            // Declared here so the compiler's own outer-instance field takes another name than
            // the this$0 that ResponseHandler declares (the same activity).
            private final WXEntryActivity this$0 = WXEntryActivity.this;

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                // The body can be read only once, so it is kept as a string before parsing.
                String httpsCallback = httpResponse.body().string();
                try {
                    JSONObject json = new JSONObject(httpsCallback);
                    // getString throws JSONException when a key is absent. For example, an error
                    // reply with only errcode and errmsg lacks "openid" and takes the catch path.
                    String openid = json.getString("openid").trim();
                    String access_token = json.getString("access_token").trim();
                    WXEntryActivity.fetchUserInfo(WXEntryActivity.this, access_token, openid);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // onResponse runs on an OkHttp worker thread, so the failure step is posted to
                    // the main-thread handler rather than touching the UI here.
                    handler.post(new DispatchRunnable(this, code, 19));
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new DispatchRunnable(this, code, 19));
            }
        };
        it.enqueue(callback);
    }

    /** The access-token request for this code failed: the wait dialog closes and the login ends. */
    public final void handleResult(String code) {
        loadingDialog.progressDialog.dismiss();
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument, true, asks the SDK to check the app signature.
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        Intent intent = getIntent();
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is dispatched again.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }



    /**
     * Reply of the access-token request; the posted step reaches this screen through this$0.
     */
    public abstract class ResponseHandler implements Callback {
        public final WXEntryActivity this$0 = WXEntryActivity.this;
    }
}
