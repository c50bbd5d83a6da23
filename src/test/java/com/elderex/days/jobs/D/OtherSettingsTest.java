package com.elderex.days.jobs.D;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.database.day;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.animSettingActivity;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.elderex.days.setting.labActivity;
import com.elderex.days.setting.protectActivity;
import com.elderex.days.setting.storageSettingActivity;
import com.elderex.days.setting.us.aboutActivity;
import com.elderex.days.setting.us.appsActivity;
import com.elderex.days.setting.us.ideasActivity;
import com.elderex.days.setting.us.wechatActivity;
import com.elderex.days.user.memberActivity;
import com.example.gesturelock.GestureUnlock;
import com.tencent.mmkv.MMKV;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheCleaner;
import config.AppPaths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elderex.days.jobs.D.PersonalisationTest.assertBroadcast;
import static com.elderex.days.jobs.D.PersonalisationTest.kv;
import static com.elderex.days.jobs.D.PersonalisationTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F. Other settings, each reached from the settings screen. */
public class OtherSettingsTest extends JobsDTest {
    /** Taps the settings row and opens the screen it starts. */
    static <T extends Activity> T fromSettings(String row, Class<T> screen) {
        SettingActivity settings = open(SettingActivity.class, null);
        tap(settings, row);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    /** All-files access (MANAGE_EXTERNAL_STORAGE) and the storage permission, as the system settings would grant them. */
    static void storageAccess(boolean allFiles) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), allFiles ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Draws the pattern through the given dots (0-8, row by row) on a 300 x 300 lock. */
    static void draw(GestureUnlock lock, int... dots) {
        lock.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 50 + dots[i] % 3 * 100, 50 + dots[i] / 3 * 100, 0));
        }
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    @Test
    public void cloudScreensNeedAnAccount() {
        SettingActivity settings = open(SettingActivity.class, null);
        for (String row : new String[]{"云同步", "WebDAV"}) {
            tap(settings, row);
            assertNull(started(settings));
            assertNotNull(find(settings, "QQ登录"));
            ShadowDialog.getLatestDialog().dismiss();
        }
        kv().encode("username", "小明");
        kv().encode("registerTime", System.currentTimeMillis());
        tap(settings, "云同步");
        assertEquals(com.elderex.days.sycn.sycnActivity.class.getName(), started(settings));
        tap(settings, "WebDAV");
        assertEquals(com.elderex.days.sycn.webdavActivity.class.getName(), started(settings));
    }

    @Test
    public void animationSwitchesAreStored() {
        animSettingActivity activity = fromSettings("动画", animSettingActivity.class);
        activity.findViewById(R.id.textView1).performClick();
        assertFalse(kv().decodeBool("reboundAnim", true));
        assertBroadcast("MainActivity", 10);
        activity.findViewById(R.id.textView41).performClick();
        assertFalse(kv().decodeBool("albumDrawer", true));
        assertBroadcast("MainActivity", 12);
        activity.findViewById(R.id.textView2).performClick();
        assertTrue(kv().decodeBool("albumAmin", false));
    }

    @Test
    public void patternLockNeedsMembershipToSet() {
        protectActivity activity = fromSettings("密码锁", protectActivity.class);
        tap(activity, "绘制图案");
        assertEquals(memberActivity.class.getName(), started(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.myunlock).getVisibility());
    }

    @Test
    public void memberSetsPatternLockAndTheAppAsksForIt() throws Exception {
        kv().encode("plusTime", System.currentTimeMillis() + 86_400_000L);
        protectActivity activity = open(protectActivity.class, null);
        activity.findViewById(R.id.button_lock).performClick();
        draw((GestureUnlock) activity.findViewById(R.id.myunlock), 0, 1, 2, 5);
        assertEquals("0125", kv().decodeString("unlock", ""));
        assertEquals("图案密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已设置图案密码", ((TextView) activity.findViewById(R.id.info)).getText().toString());
        kv().encode("wellcome", false);
        // the app restarted; its list loads before the first layout
        org.robolectric.android.controller.ActivityController<MainActivity> start = org.robolectric.Robolectric.buildActivity(MainActivity.class).create().start().resume();
        settle(1000);
        MainActivity main = start.visible().get();
        GestureUnlock lock = main.findViewById(R.id.myunlock);
        View overlay = (View) lock.getParent();
        draw(lock, 0, 1, 2);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        draw(lock, 0, 1, 2, 5);
        assertEquals(View.GONE, overlay.getVisibility());
        // closing needs no membership
        kv().encode("plusTime", 0L);
        activity.findViewById(R.id.button_close).performClick();
        assertEquals("", kv().decodeString("unlock", ""));
        assertEquals("未启用密码锁", ((TextView) activity.findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void cacheCleanAsksForStorageThenKeepsOnlyUsedPicturesEachTime() throws Exception {
        storageAccess(false);
        cacheSettingActivity activity = fromSettings("缓存", cacheSettingActivity.class);
        activity.findViewById(R.id.cardView2).performClick();
        assertNotNull(find(activity, "缓存清理需要存储权限，劳烦您授予权限"));
        ShadowDialog.getLatestDialog().dismiss();
        storageAccess(true);
        File used = new File(AppPaths.coverDir, "used.png");
        File unused = new File(AppPaths.coverDir, "unused.png");
        used.getParentFile().mkdirs();
        assertTrue(used.createNewFile() && unused.createNewFile());
        day d = new day();
        d.setTitle("有图");
        d.setPicture(used.getPath());
        d.save();
        CacheCleaner.cleaning = false; // as in a freshly started app
        activity.findViewById(R.id.cardView2).performClick();
        assertTrue(activity.progressDialog.progressDialog.isShowing());
        settle(1500);
        assertFalse(unused.exists());
        assertTrue(used.exists());
        assertFalse(activity.progressDialog.progressDialog.isShowing());
        assertTrue(kv().decodeLong("time_clean_cache", 0L) > 0);
        CacheCleaner.clean(activity, true); // the automatic clean before an upload skips: the last was just now
        assertTrue(unused.createNewFile()); // and a second clean of the session removes new junk
        activity.findViewById(R.id.cardView2).performClick();
        settle(1500);
        assertFalse(unused.exists());
        // auto-clean choice and keep-photos switch
        activity.findViewById(R.id.radioButton_not_smart).performClick();
        assertFalse(kv().decodeBool("autoClean", true));
        ((View) activity.findViewById(R.id.switch_cache)).performClick();
        assertFalse(kv().decodeBool("photoClean", true));
    }

    @Test
    public void albumStorageModeIsSaved() {
        storageAccess(false);
        storageSettingActivity activity = fromSettings("存储", storageSettingActivity.class);
        // smart mode needs all-files access first
        activity.findViewById(R.id.radioButton_smart).performClick();
        activity.findViewById(R.id.radioButton_move).performClick();
        activity.findViewById(R.id.title5).performClick();
        assertNotNull(find(activity, "进行相册管理需要存储权限，劳烦您授予权限"));
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.radioButton_not_smart).performClick();
        assertFalse(activity.findViewById(R.id.radioButton_move).isEnabled());
        activity.findViewById(R.id.title5).performClick();
        assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
        assertFalse(kv().decodeBool("smartManage", true));
        assertTrue(kv().decodeBool("moveFile", false));
        assertFalse(kv().decodeBool("tips_album_show", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void labPageOpens() {
        labActivity activity = fromSettings("实验室", labActivity.class);
        activity.findViewById(R.id.button_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndChecksForUpdates() throws Exception {
        aboutActivity activity = fromSettings("关于", aboutActivity.class);
        TextView version = activity.findViewById(R.id.version);
        String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals("version" + name, version.getText().toString());
        version.performClick();
        settle(1500);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // an older build is offered the server's version
        activity.packageInfo.versionCode = 0;
        version.performClick();
        settle(1500);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(activity, "1.0"));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.elderex.days", started(activity));
        // server out of reach: the progress dialog just closes
        String server = System.getProperty("days.server");
        System.setProperty("days.server", "http://127.0.0.1:1");
        try {
            version.performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            settle(1500);
            assertFalse(progress.isShowing());
        } finally {
            System.setProperty("days.server", server);
        }
    }

    @Test
    public void aboutOpensAgreementsIdeasAndQqGroup() {
        aboutActivity activity = open(aboutActivity.class, null);
        activity.findViewById(R.id.btn_userAgreement).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("用户协议", next.getStringExtra("title"));
        activity.findViewById(R.id.btn_privacyAgreement).performClick();
        assertEquals("https://www.app.example/app/days/private.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.click_gotoIdea).performClick();
        Intent idea = shadowOf(activity).getNextStartedActivity();
        assertEquals(ideasActivity.class.getName(), idea.getComponent().getClassName());
        open(ideasActivity.class, idea);
        activity.findViewById(R.id.click_joinGroup).performClick();
        assertTrue(started(activity).startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
    }

    @Test
    public void otherAppsListActsOnEachRow() throws Exception {
        appsActivity activity = fromSettings("应用", appsActivity.class);
        settle(2000);
        RecyclerView list = activity.binding.recyclerView;
        assertEquals("朝花夕拾", activity.items.get(0).title);
        assertEquals(3, activity.items.size());
        row(list, 0).findViewById(R.id.button).performClick();
        assertEquals("market://details?id=com.elderex.days", started(activity));
        // not installed: store page where the list says so, else the homepage
        row(list, 2).findViewById(R.id.button).performClick();
        assertEquals("market://details?id=com.example.weather", started(activity));
        row(list, 1).findViewById(R.id.button).performClick();
        assertEquals("https://www.homepage.example", started(activity));
    }

    @Test
    public void installedAppWithoutLauncherIsReported() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        appsActivity activity = open(appsActivity.class, null);
        settle(2000);
        View button = row(activity.binding.recyclerView, 1).findViewById(R.id.button);
        assertEquals("打开", ((TextView) button).getText().toString());
        button.performClick();
        assertEquals("该应用未安装！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAccountNameIsCopied() {
        wechatActivity activity = fromSettings("公众号", wechatActivity.class);
        activity.findViewById(R.id.button_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制公众号名字，搜索添加吧!", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
    }
}
