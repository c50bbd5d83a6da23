/*
 * Drives the app's settings screen: it inflates the layout, checks that every required view
 * exists, wraps them in a binding, and wires scroll, spring-back and long-press listeners. The
 * header shows the signed-in user's avatar, name and greeting, and refreshUserInfo redraws it
 * after sign-out. Most click handlers open another screen, or show a bottom QQ/WeChat chooser when
 * VipUtils reports no registered user. QQ sign-in runs through the process-wide QqSession, whose
 * callback is replaced on each onCreate, and then through performLogin, which posts the user and
 * device string to the server. A receiver for the "SettingActivity" action lives from onCreate to
 * onDestroy, and broadcastRefresh sends action 13 both to it and to the main screen.
 */
package com.elderex.days.setting;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import app.util.Outlined;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import base.BaseActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.elderex.days.setting.us.aboutActivity;
import com.elderex.days.setting.us.appsActivity;
import com.elderex.days.setting.us.wechatActivity;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.user.memberActivity;
import com.tencent.mmkv.MMKV;

import config.AppPaths;
import app.databinding.CacheSettingBinding;
import app.activityresult.CallbackDispatcher2;
import display.DisplayUtil;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import app.events2.LongPressActionListener;
import app.playback.ColorListHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import model.ChooseItem;

import java.util.ArrayList;

import app.member.QqSession;
import app.member.VipUtils;
import app.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.lxj.xpopup.core.PopupInfo;
import app.settings.ActionReceiver;
import app.settings.SettingsItemListener;
import app.settings.WebdavCallback;
import ui.KeyboardUtils;
import app.upload.ViewFinder;
import ui.ColorProvider;
import common.ConfirmDialog;

public class SettingActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    public CacheSettingBinding binding;
    /**
     * Set in onCreate to 70 dp in pixels; titleThreshold is given the same value.
     */
    public int scrollThreshold;
    public int scrollOffset;
    public ObjectAnimator animator;
    /**
     * Registered in onCreate for the "SettingActivity" action and unregistered in onDestroy, so
     * the two calls must stay paired.
     */
    public BroadcastReceiver loginReceiver;
    /**
     * Created in onCreate before any QQ callback can fire; performLogin replaces it when it has no
     * progress dialog yet.
     */
    public ConfirmDialog loadingDialog;
    public boolean flag = false;
    /** Scroll state of the collapsing title, as the scroll listener names it. */
    public int scrollDistance;
    public int titleThreshold;
    /** The same scrolled distance, as the spring-back fade reads it. */
    public int pendingRequest;
    public boolean isTitleShown = false;
    public ObjectAnimator titleAnimator;
    public Handler handler = new Handler();


    /**
     * Requires loadingDialog to be non-null, which onCreate guarantees. The server reply is
     * handled by a WebdavCallback bound to this activity.
     */
    public static void performLogin(SettingActivity activity) {
        // A dialog without a progress view gets a fresh one, shown with the same title and
        // message. Setting them again below covers a dialog that already existed.
        if (activity.loadingDialog.progressDialog == null) {
            activity.loadingDialog = new ConfirmDialog();
            activity.loadingDialog.showProgress(activity, "登录成功", "正在同步数据");
        }
        activity.loadingDialog.progressDialog.setTitle("登录成功");
        activity.loadingDialog.progressDialog.setMessage("正在同步数据");
        ApiClient client = ApiClient.getInstance();
        // The body has the form "(uid,U)%%(username,N)%%(imei,D)". The closing parenthesis after D
        // is appended in the post call.
        StringBuilder body = Outlined.builder("(uid,").append(VipUtils.getUid()).append(")%%(username,").append(VipUtils.getUsername())
                .append(")%%(imei,");
        // Pseudo device id built from the lengths of the Build fields
        StringBuilder deviceId = new StringBuilder();
        deviceId.append("35/");
        // Each helper call passes one Build field, modulus 10 and "/" as the separator. This
        // matches how USER is appended by hand at the end as its length % 10 followed by "/".
        ColorListHelper.appendLengthMod(Build.BOARD, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.BRAND, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.DEVICE, 10, deviceId, "/");
        // DISPLAY is kept in a local because it is used twice: once through the helper and once,
        // raw, as the last part of the device string.
        String display = Build.DISPLAY;
        ColorListHelper.appendLengthMod(display, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.HOST, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.ID, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.MANUFACTURER, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.MODEL, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.PRODUCT, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.TAGS, 10, deviceId, "/");
        ColorListHelper.appendLengthMod(Build.TYPE, 10, deviceId, "/");
        // With Build.USER "builder" (length 7), the device string ends in "7/" followed by the
        // full DISPLAY value, and the body then gets its final ")".
        client.post("http://203.0.113.1:9090/days/user/login",
                body.append(deviceId.append(Build.USER.length() % 10).append("/").append(display).toString()).append(")")
                .toString(), new WebdavCallback(activity));
    }

    /** QQ sign-in finished: same as performLogin. */
    public static void onLoginSuccess(SettingActivity activity) {
        performLogin(activity);
    }

    /**
     * Two broadcasts carry the same extra action=13. Only the second matches the filter that
     * onCreate registers for this screen, so the screen also receives its own refresh.
     */
    public static void broadcastRefresh(SettingActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("action", 13);
        intent.setAction("MainActivity");
        activity.sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.putExtra("action", 13);
        intent2.setAction("SettingActivity");
        activity.sendBroadcast(intent2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands the result to the QQ SDK with the session's handler, so sign-in results reach the
        // callback set in onCreate. QqSession.instance must already exist, which onCreate ensures.
        Tencent.onActivityResultData(requestCode, resultCode, intent, QqSession.instance.handler);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied before inflation so the inflated views pick it up.
        KeyboardUtils.applyTheme(this);

        // Initialize:
        View root = getLayoutInflater().inflate(R.layout.activity_setting2, null, false);
        ConstraintLayout backLayout = (ConstraintLayout) ViewFinder.findChildView(root, R.id.back_layout);
        ImageView buttonBack = (ImageView) ViewFinder.findChildView(root, R.id.button_back);
        ImageView circleImageView = (ImageView) ViewFinder.findChildView(root, R.id.circleImageView);
        LinearLayout content = (LinearLayout) ViewFinder.findChildView(root, R.id.content);
        TextView name = (TextView) ViewFinder.findChildView(root, R.id.name);
        TextView personInfo = (TextView) ViewFinder.findChildView(root, R.id.personInfo);
        LinearLayout personLayout = (LinearLayout) ViewFinder.findChildView(root, R.id.personLayout);
        NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(root, R.id.scrollView);
        SpringBackLayout springBackLayout = (SpringBackLayout) ViewFinder.findChildView(root, R.id.springBackLayout);
        TextView title = (TextView) ViewFinder.findChildView(root, R.id.title);
        TextView title5 = (TextView) ViewFinder.findChildView(root, R.id.title5);
        ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildView(root, R.id.top_layout);
        View view39 = ViewFinder.findChildView(root, R.id.view39);

        // The first required view that is missing is reported.
        int missingId = 0;
        if (backLayout == null) {
            missingId = R.id.back_layout;
        } else if (buttonBack == null) {
            missingId = R.id.button_back;
        } else if (circleImageView == null) {
            missingId = R.id.circleImageView;
        } else if (content == null) {
            missingId = R.id.content;
        } else if (name == null) {
            missingId = R.id.name;
        } else if (personInfo == null) {
            missingId = R.id.personInfo;
        } else if (personLayout == null) {
            missingId = R.id.personLayout;
        } else if (scrollView == null) {
            missingId = R.id.scrollView;
        } else if (springBackLayout == null) {
            missingId = R.id.springBackLayout;
        } else if (title == null) {
            missingId = R.id.title;
        } else if (title5 == null) {
            missingId = R.id.title5;
        } else if (topLayout == null) {
            missingId = R.id.top_layout;
        } else if (view39 == null) {
            missingId = R.id.view39;
        }
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The binding is created only after every lookup succeeded, so none of its views are null.
        binding = new CacheSettingBinding((ConstraintLayout) root, backLayout, buttonBack, circleImageView, content, name,
                personInfo, personLayout, scrollView, springBackLayout, title, title5, topLayout, view39);
        setContentView(binding.getRoot());
        this.scrollThreshold = DisplayUtil.dp2px(this, 70.0F);
        this.titleThreshold = this.scrollThreshold;

        // Listeners:
        ((NestedScrollView) binding.scrollView).setOnScrollChangeListener(new CallbackDispatcher2(this, 19));
        binding.springLayout.setSpringListener(new SettingsItemListener(this));

        // Update info:
        refreshUserInfo();

        // Register broadcast receiver:
        this.loginReceiver = new ActionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();

        // Only this action is filtered, matching the second intent in broadcastRefresh.
        intentFilter.addAction("SettingActivity");
        registerReceiver(this.loginReceiver, intentFilter);

        Tencent.setIsPermissionGranted(true, Build.MODEL);


        this.loadingDialog = new ConfirmDialog();
        // The session is created once per process, and later screens reuse it.
        if (QqSession.instance == null) {
            QqSession.instance = new QqSession(this, "YOUR_QQ_APP_ID");
        }
        // Both handlers dismiss the progress dialog held by this screen's loadingDialog. A failed
        // sign-in also clears the stored user data, while a cancel leaves it as it is.
        QqSession.LoginCallback loginCallback = new QqLoginListener() {
            @Override
            public void onCancel() {
                Toast.makeText(SettingActivity.this, "QQ登录取消", Toast.LENGTH_SHORT).show();
                SettingActivity.this.loadingDialog.progressDialog.dismiss();
            }

            @Override
            public void onError(UiError error) {
                Log.d("SettingActivity", "登录出错");
                Log.d("SettingActivity", error.errorDetail);
                Toast.makeText(SettingActivity.this, "QQ登录出错", Toast.LENGTH_SHORT).show();
                VipUtils.clearUserData();
                SettingActivity.this.loadingDialog.progressDialog.dismiss();
            }
        };
        // Reassigned on every onCreate, so a recreated screen, for example after a night-mode
        // change, receives the callbacks instead of the old instance.
        QqSession.instance.loginCallback = loginCallback;


        ((LinearLayout) binding.listView).setOnLongClickListener(new LongPressActionListener(this, 2));


    }

    /**
     * The chooser lists QQ first and WeChat second, and the choice goes to a SettingsItemListener
     * for this activity. A new PopupInfo is assigned before show.
     */
    public final void showLoginChooser() {
        ArrayList<ChooseItem> list = new ArrayList<>();
        ChooseItem qqItem = new ChooseItem();
        qqItem.title = "QQ登录";
        // The helper receives the list and the QQ item and returns the item that gets the WeChat
        // title, which is then added to the list here.
        ChooseItem wechatItem = ColorListHelper.addAndCreateNext(list, qqItem);
        wechatItem.title = "微信登录";
        list.add(wechatItem);
        BasePopupView popupView = new bottomItemChooseDialog(this, new SettingsItemListener(this), list);
        popupView.popupInfo = new PopupInfo();
        popupView.show();
    }


    public void back(View view) {
        finish();
    }


    public void gotoAbout(View view) {
        startActivity(new Intent(this, aboutActivity.class));
    }

    public void gotoAnimSetting(View view) {
        startActivity(new Intent(this, animSettingActivity.class));
    }

    public void gotoApps(View view) {
        startActivity(new Intent(this, appsActivity.class));
    }

    public void gotoCache(View view) {
        startActivity(new Intent(this, cacheSettingActivity.class));
    }

    public void gotoDiy(View view) {
        startActivity(new Intent(this, DiyFunctionsActivity.class));
    }

    public void gotoEmoji(View view) {
        startActivity(new Intent(this, DiyEmojiDownloadActivity.class));
    }


    public void gotoFunctionsIntro(View view) {
        Intent intent = new Intent(this, urlBrowseActivity.class);
        intent.putExtra("url", "https://support.qq.com/embed/phone/YOUR_PRODUCT_ID/faqs-list/YOUR_FAQ_ID");
        intent.putExtra("title", "功能介绍");
        startActivity(intent);
        // The new screen enters with the collection animation, and 0 gives no exit animation for
        // this one.
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }


    public void gotoHelp(View view) {
        Intent intent = new Intent(this, urlBrowseActivity.class);
        intent.putExtra("url", "https://support.qq.com/embed/phone/YOUR_PRODUCT_ID/");
        intent.putExtra("title", "反馈与交流");

        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }

    public void gotoLab(View view) {
        startActivity(new Intent(this, labActivity.class));
    }


    public void gotoStorage(View view) {
        startActivity(new Intent(this, storageSettingActivity.class));
    }

    /**
     * Registered users go to the member screen; everyone else is asked to sign in first.
     */
    public void gotoVip(View view) {
        if (VipUtils.isRegistered()) {
            startActivity(new Intent(this, memberActivity.class));
            return;
        }
        showLoginChooser();
    }


    public void gotoWechat(View view) {
        startActivity(new Intent(this, wechatActivity.class));
    }

    /**
     * Acts as a toggle. A registered user is asked to confirm sign-out, and anyone else gets the
     * sign-in chooser.
     */
    public void login(View view) {
        if (VipUtils.isRegistered()) {
            final ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(this, ColorProvider.getThemeColor(), "提示", "是否退出登录?", "确定", "取消", new ConfirmDialog.DialogHandle() {
                @Override
                public void onConfirm() {
                    dialog.alertDialog.dismiss();
                    // Data is cleared before the header refresh so that refreshUserInfo shows the
                    // signed-out avatar. The broadcast then tells the main screen and this one to
                    // update.
                    VipUtils.clearUserData();
                    SettingActivity.this.refreshUserInfo();
                    SettingActivity.broadcastRefresh(SettingActivity.this);
                }

                @Override
                public void cancel() {
                    dialog.alertDialog.dismiss();
                }
            });
            return;
        }
        showLoginChooser();
    }

    /**
     * Despite the name, this only explains account deletion and copies contact data. Each of the
     * two buttons dismisses the dialog and copies something: the first copies the user ID and the
     * second copies the support mailbox.
     */
    public void logout(View view) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, ColorProvider.getThemeColor(), "注销账号", "如需注销账号并删除全部数据:\n\n①请复制ID发送至客服邮箱\n②我们会在7个工作日内处理完成\n③在邮件中答复您处理结果。\n\n后会有期！", "复制ID", "复制邮箱", new ConfirmDialog.DialogHandle() {
            @Override
            public void onConfirm() {
                dialog.alertDialog.dismiss();
                ((ClipboardManager) SettingActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("朝花夕拾ID", VipUtils.getUid()));
                Toast.makeText(SettingActivity.this, "ID复制完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancel() {
                dialog.alertDialog.dismiss();
                ((ClipboardManager) SettingActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("邮箱", "support@mail.example"));
                Toast.makeText(SettingActivity.this, "邮箱复制完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The activity is recreated only when the night mode really changed. The shared value is
        // updated first, so the new instance sees a matching mode and does not recreate again.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.loginReceiver);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Code 4 is the Android back key. The screen closes when the key is released, and any
        // other key falls through to the default handling.
        if (keyEvent.getKeyCode() == 4) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    public void redueAgree(View view) {
        final ConfirmDialog dialog = new ConfirmDialog();
        // Confirming writes true to the "wellcome" and "showAlbumTips" keys in the default MMKV
        // store and shows a toast. Cancelling only dismisses the dialog.
        dialog.show(this, ColorProvider.getThemeColor(), "撤回同意许可", "您是否选择撤回同意朝花夕拾收集您的个人信息? ", "撤回", "取消", new ConfirmDialog.DialogHandle() {
            @Override
            public void onConfirm() {
                dialog.alertDialog.dismiss();
                MMKV.defaultMMKV().encode("wellcome", true);
                MMKV.defaultMMKV().encode("showAlbumTips", true);

                Toast.makeText(SettingActivity.this, "您已撤回同意收集个人信息，重启App将会重新询问您的意愿", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancel() {
                dialog.alertDialog.dismiss();
            }
        });
    }

    public void setLock(View view) {
        startActivity(new Intent(this, protectActivity.class));
    }

    /**
     * An unregistered user goes through login(view), which in that state just shows the chooser,
     * the same outcome as sycnWebDav.
     */
    public void sycnCloud(View view) {
        if (VipUtils.isRegistered()) {
            startActivity(new Intent(this, sycnActivity.class));
        } else {
            login(view);
        }
    }

    public void sycnWebDav(View view) {
        if (VipUtils.isRegistered()) {
            startActivity(new Intent(this, webdavActivity.class));
        } else {
            showLoginChooser();
        }
    }

    public final void refreshUserInfo() {
        // Registered users get their avatar URL and others get the bundled signed-out drawable,
        // both cropped to a circle. The name and greeting are set in both cases from whatever
        // VipUtils returns.
        Glide.with(this).load(VipUtils.isRegistered() ? VipUtils.getAvatarUrl() : Integer.valueOf(R.drawable.ic_user_unlogin)).apply(new RequestOptions().transform(new CircleCrop())).into(binding.coverView);
        ((TextView) binding.titleView).setText(VipUtils.getUsername());
        ((TextView) binding.subtitleView).setText(VipUtils.getGreeting());
    }

    /**
     * QQ login result of this screen; the SDK wrappers reach the screen through this$0.
     */
    public abstract class QqLoginListener implements QqSession.LoginCallback {
        /**
         * The enclosing screen, captured when the listener is constructed. The anonymous subclass
         * in onCreate reaches it through SettingActivity.this instead.
         */
        public final SettingActivity activity = SettingActivity.this;

        public abstract void onCancel();

        public abstract void onError(UiError error);
    }
}
