/*
 * Reacts to the settings screen's login choice and to its header's spring-back animation. Index 0
 * of the choice dialog clears the stored token and starts QQ login through the shared QqSession.
 * Every other index starts WeChat authorization through WxHelper, or shows a toast when WxHelper
 * has no context or the WeChat client is missing. The animation callback fades the header while
 * the layout is pulled.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import app.member.QqSession;
import app.wechat.WxHelper;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.SettingActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Objects;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public final class SettingsItemListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, SpringBackLayout.SpringBackListener {
    public final SettingActivity activity;

    public SettingsItemListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onItemChosen(int i, String str) {
        Context context;
        String message;
        SettingActivity settingActivity = activity;
        int noValue = SettingActivity.NO_VALUE;
        Objects.requireNonNull(settingActivity);
        if (i == 0) {
            settingActivity.loadingDialog.showProgress(settingActivity, "夕拾", "QQ授权中");
            QqSession instance = QqSession.instance;
            Objects.requireNonNull(instance);
            // The stored token is cleared with empty strings and -1 before the session checks
            // below.
            QqSession.saveToken("", "", -1L);
            // When the session is valid, logout runs first. Login only proceeds if the session is
            // not valid after that.
            if (instance.tencent.isSessionValid()) {
                Tencent tencent = instance.tencent;
                tencent.logout(settingActivity.getApplicationContext());
            }
            if (!instance.tencent.isSessionValid()) {
                Tencent tencent = instance.tencent;
                IUiListener listener = instance.handler;
                Objects.requireNonNull(tencent);
                tencent.login(settingActivity, "all", listener);
                return;
            }
            return;
        }
        Context appContext = WxHelper.context;
        String notInitialized = "你没有初始化,请在Application中做初始化动作,请调用 initWx(context)方法";
        // If WxHelper was never given a context, the toast uses the activity as its context.
        if (appContext == null) {
            context = settingActivity;
            message = notInitialized;
        } else if (WxHelper.api.isWXAppInstalled()) {
            com.tencent.mm.opensdk.modelmsg.SendAuth.Req request = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
            request.scope = "snsapi_userinfo";
            request.state = "wechat_sdk_demo_test_neng";
            // sendReq only dispatches the request; this method does not wait for a reply.
            WxHelper.api.sendReq(request);
            return;
        } else {
            context = WxHelper.context;
            message = "您还未安装微信客户端";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAnimationProgress(double d, float f) {
        SettingActivity settingActivity = activity;
        int i = SettingActivity.NO_VALUE;
        Objects.requireNonNull(settingActivity);
        // Nothing happens when f is 0 or pendingRequest is above 50.
        if (f != 0.0f && settingActivity.pendingRequest <= 50) {
            // d is scaled by 5. A result of exactly 1 or 5 leaves alpha as it was, anything above
            // 1 hides the header, and at or below 1 alpha is 1 - 5·f2. For example, d = 0.02 gives
            // f2 = 0.1 and alpha 0.5.
            float f2 = (float) (d * 5.0d);
            if (f2 != 1.0f && f2 != 5.0f) {
                ViewGroup viewGroup = settingActivity.binding.header;
                if (f2 > 1.0f) {
                    viewGroup.setAlpha(0.0f);
                } else {
                    viewGroup.setAlpha(1.0f - (5.0f * f2));
                }
            }
        }
    }
}
