package com.elderex.days.jobs.D;

import com.elderex.days.R;
import com.elderex.days.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

import app.member.VipUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends JobsDTest {
    @Test
    public void qqLoginRegistersWithTheAppServer() throws Exception {
        SettingActivity activity = open(SettingActivity.class, null);
        activity.findViewById(R.id.circleImageView).performClick();
        idle();
        tap(activity, "QQ登录");
        settle(3000);
        assertTrue(VipUtils.isRegistered());
        assertEquals(System.getProperty("days.webdav.url"), MMKV.defaultMMKV().decodeString("weburl", ""));
    }

    @Test
    public void weChatLoginReportsWeChatMissing() {
        MMKV.defaultMMKV().encode("wellcome", false);
        open(com.elderex.days.main.MainActivity.class, null);
        SettingActivity activity = open(SettingActivity.class, null);
        activity.findViewById(R.id.circleImageView).performClick();
        idle();
        tap(activity, "微信登录");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
