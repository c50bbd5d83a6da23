package com.elderex.days.jobs.D;

import android.content.Intent;

import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.user.emailActivity;
import com.elderex.days.user.memberActivity;
import com.tencent.mmkv.MMKV;

import app.member.VipUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MembershipTest extends JobsDTest {
    static memberActivity member() throws Exception {
        memberActivity activity = open(memberActivity.class, null);
        await(() -> activity.priceLoaded);
        return activity;
    }

    @Test
    public void memberScreenNeedsAccount() {
        SettingActivity activity = open(SettingActivity.class, null);
        activity.findViewById(R.id.personLayout).performClick();
        idle();
        assertNotNull(find(activity, "QQ登录"));
        signIn("u-d0", false);
        activity.findViewById(R.id.personLayout).performClick();
        assertEquals(memberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberScreenShowsLevelAndPrices() throws Exception {
        signIn("u-d1", false);
        memberActivity activity = member();
        assertEquals("16", activity.binding.moneyForever.getText().toString());
        assertEquals("8", activity.binding.moneyYear.getText().toString());
        assertEquals("开通会员", activity.binding.button.getText().toString());
        assertEquals("普通版", activity.binding.personInfo.getText().toString());
        MMKV.defaultMMKV().encode("plusTime", System.currentTimeMillis() + 10 * 86400000L);
        activity = member();
        assertEquals("续费会员", activity.binding.button.getText().toString());
        assertEquals("我的高级会员剩余10天", activity.binding.personInfo.getText().toString());
        MMKV.defaultMMKV().encode("plusTime", 99999999999999L);
        activity = member();
        assertEquals("已达最高等级", activity.binding.button.getText().toString());
        assertFalse(activity.binding.button.isEnabled());
    }

    @Test
    public void payIsCheckedWithServerAndStaysUnpaid() throws Exception {
        signIn("u-d2", false);
        memberActivity activity = member();
        activity.binding.button.performClick();
        idle();
        tap(activity, "微信支付");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(VipUtils.isPlusActive());
        assertEquals("无", MMKV.defaultMMKV().decodeString("vip_uid", "无"));
    }

    @Test
    public void unfinishedPurchaseIsReportedAtStartAndGrantsNothing() throws Exception {
        MMKV.defaultMMKV().encode("wellcome", false);
        signIn("u-d3", false);
        MMKV.defaultMMKV().encode("vip_uid", "u-d3");
        MMKV.defaultMMKV().encode("vip_type", "true");
        open(MainActivity.class, null);
        await(() -> MMKV.defaultMMKV().decodeString("vip_uid", "无").equals("无"));
        assertEquals("无", MMKV.defaultMMKV().decodeString("vip_uid", "无"));
        assertFalse(VipUtils.isPlusActive());
    }

    @Test
    public void memberLetterIsMarkedRead() throws Exception {
        signIn("u-d4", false);
        memberActivity activity = member();
        activity.binding.buttonEmail.performClick();
        Intent letter = shadowOf(activity).getNextStartedActivity();
        assertEquals(emailActivity.class.getName(), letter.getComponent().getClassName());
        open(emailActivity.class, letter);
        assertFalse(MMKV.defaultMMKV().decodeBool("vip_email", true));
        assertEquals(R.drawable.ic_vip_email_read,
                shadowOf(member().binding.buttonEmail.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void agreementOpensInAppBrowser() throws Exception {
        memberActivity activity = member();
        activity.findViewById(R.id.text_private).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("会员服务协议", next.getStringExtra("title"));
    }
}
