package com.elderex.days.jobs.D;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

import app.member.VipUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends JobsDTest {
    static SettingActivity signedIn() {
        signIn("uid-42", false);
        return open(SettingActivity.class, null);
    }

    static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void qqLoginRegistersWithTheAppServer() throws Exception {
        SettingActivity activity = open(SettingActivity.class, null);
        activity.findViewById(R.id.circleImageView).performClick();
        idle();
        tap(activity, "QQ登录");
        await(() -> !activity.loadingDialog.progressDialog.isShowing());
        assertTrue(VipUtils.isRegistered());
        assertTrue(((TextView) activity.findViewById(R.id.name)).getText().toString().startsWith("QQ用户"));
        assertEquals("认识你的第1天", ((TextView) activity.findViewById(R.id.personInfo)).getText().toString());
        assertEquals(System.getProperty("days.webdav.url"), MMKV.defaultMMKV().decodeString("weburl", ""));
    }

    @Test
    public void weChatLoginReportsWeChatMissing() {
        MMKV.defaultMMKV().encode("wellcome", false);
        open(MainActivity.class, null);
        SettingActivity activity = open(SettingActivity.class, null);
        activity.findViewById(R.id.circleImageView).performClick();
        idle();
        tap(activity, "微信登录");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLoginBeforeTheMainScreenWarns() {
        app.wechat.WxHelper.context = null;
        SettingActivity activity = open(SettingActivity.class, null);
        activity.findViewById(R.id.circleImageView).performClick();
        idle();
        tap(activity, "微信登录");
        assertEquals("你没有初始化,请在Application中做初始化动作,请调用 initWx(context)方法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverLoginWithoutAccountFails() throws Exception {
        SettingActivity activity = open(SettingActivity.class, null);
        activity.sendBroadcast(new Intent("SettingActivity").putExtra("action", 2));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(VipUtils.isRegistered());
    }

    @Test
    public void logoutAsksFirst() {
        SettingActivity activity = signedIn();
        activity.findViewById(R.id.circleImageView).performClick();
        tap(activity, "取消");
        assertTrue(VipUtils.isRegistered());
        activity.findViewById(R.id.circleImageView).performClick();
        tap(activity, "确定");
        assertFalse(VipUtils.isRegistered());
        assertEquals("登录夕拾", ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void deletionRequestCopiesIdAndMail() {
        SettingActivity activity = signedIn();
        tap(activity, "退出登录");
        tap(activity, "复制ID");
        assertEquals("uid-42", clip(activity));
        tap(activity, "退出登录");
        tap(activity, "复制邮箱");
        assertEquals("support@mail.example", clip(activity));
        assertEquals("邮箱复制完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressCopiesIdOnlyWhenSignedIn() {
        assertFalse(open(SettingActivity.class, null).findViewById(R.id.personLayout).performLongClick());
        SettingActivity activity = signedIn();
        assertTrue(activity.findViewById(R.id.personLayout).performLongClick());
        assertEquals("uid-42", clip(activity));
    }

    @Test
    public void withdrawnConsentIsAskedAgain() {
        MMKV.defaultMMKV().encode("wellcome", false);
        SettingActivity activity = open(SettingActivity.class, null);
        tap(activity, "隐私");
        tap(activity, "撤回");
        assertTrue(MMKV.defaultMMKV().decodeBool("wellcome", false));
    }

    @Test
    public void helpOpensInAppBrowser() {
        SettingActivity activity = open(SettingActivity.class, null);
        tap(activity, "帮助");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("反馈与交流", next.getStringExtra("title"));
    }
}
