/*
 * Builds and shows the dialog where the user enters a WebDAV address, user name and password. The
 * single static method inflates the layout, looks up each required child view, and, if all of them
 * are present, wraps them in a binding, styles the buttons with the theme colour, fills in saved
 * credentials and sizes the window. The confirm button runs a connection test that receives the
 * binding, a FileUploader, a handler, the dialog and the caller's ConfirmListener. If a required
 * view is missing, the method throws NullPointerException naming that view's resource.
 */
package com.elderex.days.sycn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.days.R;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import base.BaseActivity;
import app.glide.GlideCacheManager;
import app.click2.PrivacyClickListener;
import databinding.CenterWebdavDialogBinding;
import display.DisplayUtil;
import app.member.VipUtils;
import app.sync.ConnectTestClickListener;
import ui.ColorProvider;
import common.ColorStates;
import app.upload.ViewFinder;
import app.webdav.FileUploader;

public class WebdavDialog {

    public static void showWebdavDialog(Context context, WebdavDialog.ConfirmListener callback) {
        // 初始化
        Handler handler = new Handler();
        // Handler() with no Looper binds to the calling thread's looper, so this method must run
        // on a thread that has one, normally the main thread. The dialog is created empty here,
        // and its view is set only at the end.
        AlertDialog builder = new AlertDialog.Builder(context, R.style.Dialog).create();
        AlertDialog alertpanel = builder;
        // diy_encryption is forced to true every time the dialog opens, before the FileUploader is
        // built. apply() updates the in-memory copy at once, so later reads of these preferences
        // see it.
        SharedPreferences.Editor e = context.getSharedPreferences("wdsyncer_config_dataBase", Context.MODE_PRIVATE).edit();
        e.putBoolean("diy_encryption", true);
        e.apply();
        FileUploader helper = new FileUploader(context, new GlideCacheManager());
        // context must be a BaseActivity; any other Context fails here with ClassCastException,
        // after the preference write above has already been applied.
        BaseActivity activity = (BaseActivity) context;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.center_webdav_dialog, null, false);
        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception at the end can name exactly that view.
        int i = R.id.button_confirm;
        MaterialButton buttonConfirm = (MaterialButton) ViewFinder.findChildViewById(inflate, i);
        if (buttonConfirm != null) {
            i = R.id.button_confirm3;
            MaterialButton buttonConfirm3 = (MaterialButton) ViewFinder.findChildViewById(inflate, i);
            if (buttonConfirm3 != null) {
                i = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(inflate, i);
                if (progressBar != null) {
                    i = R.id.textInputEditText_password;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildViewById(inflate, i);
                    if (textInputEditText != null) {
                        i = R.id.textInputEditText_url;
                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findChildViewById(inflate, i);
                        if (textInputEditText2 != null) {
                            i = R.id.textInputEditText_user;
                            TextInputEditText textInputEditText3 = (TextInputEditText) ViewFinder.findChildViewById(inflate, i);
                            if (textInputEditText3 != null) {
                                i = R.id.textInputLayout_password;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(inflate, i);
                                if (textInputLayout != null) {
                                    i = R.id.textInputLayout_url;
                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewFinder.findChildViewById(inflate, i);
                                    if (textInputLayout2 != null) {
                                        i = R.id.textInputLayout_user;
                                        TextInputLayout textInputLayout3 = (TextInputLayout) ViewFinder.findChildViewById(inflate, i);
                                        if (textInputLayout3 != null) {
                                            i = R.id.title;
                                            TextView title = (TextView) ViewFinder.findChildViewById(inflate, i);
                                            if (title != null) {
                                                // The inflated root is the ConstraintLayout that
                                                // later becomes the window's content.
                                                ConstraintLayout mainLayoutFrame = (ConstraintLayout) inflate;
                                                // The binding gathers every view found, so the
                                                // connect-test listener can reach all the fields
                                                // through one object.
                                                CenterWebdavDialogBinding binding = new CenterWebdavDialogBinding(mainLayoutFrame, buttonConfirm, buttonConfirm3, progressBar, textInputEditText, textInputEditText2, textInputEditText3, textInputLayout, textInputLayout2, textInputLayout3, title);

                                                // 初始化控件
                                                int color = ColorProvider.getThemeColor();

                                                buttonConfirm3.setTextColor(color);
                                                // Passing the theme colour for all four arguments
                                                // gives the outline a single fixed colour.
                                                buttonConfirm3.setStrokeColor(ColorStates.create(color, color, color, color));
                                                buttonConfirm3.setOnClickListener(new PrivacyClickListener(context, 1));

                                                // 确定按钮点击事件
                                                buttonConfirm.setBackgroundColor(color);
                                                // Any reply to the user, such as saving, refreshing
                                                // sync state or calling back, comes from this
                                                // listener, not from this method.
                                                buttonConfirm.setOnClickListener(new ConnectTestClickListener(binding, context, helper, handler, alertpanel, callback));

                                                // Without a saved account the three fields stay
                                                // empty. decodeString falls back to "" for any key
                                                // that is missing, so a partly saved account fills
                                                // only the keys that exist.
                                                if (VipUtils.hasWebUser()) {
                                                    // 已配置账号密码 显示默认值
                                                    textInputEditText.setText(MMKV.defaultMMKV().decodeString("webpassword", ""));
                                                    textInputEditText3.setText(MMKV.defaultMMKV().decodeString("webuser", ""));
                                                    textInputEditText2.setText(MMKV.defaultMMKV().decodeString("weburl", ""));
                                                }

                                                // 显示dialog
                                                alertpanel.setCanceledOnTouchOutside(true);
                                                alertpanel.show();
                                                Window window = alertpanel.getWindow();
                                                window.setWindowAnimations(R.style.dialog_anim);
                                                Window mWindow = alertpanel.getWindow();
                                                Objects.requireNonNull(mWindow);
                                                WindowManager.LayoutParams lp = mWindow.getAttributes();
                                                Display display = activity.getWindowManager().getDefaultDisplay();
                                                int width = DisplayUtil.dp2px(context, 400);
                                                // The dialog is 400 dp wide unless 420 dp does not
                                                // fit, in which case it takes the full display
                                                // width. For example, if 420 dp comes to 1260 px on
                                                // a 1080 px wide display, the dialog is 1080 px
                                                // wide.
                                                lp.width = DisplayUtil.dp2px(context, 420) > display.getWidth() ?
                                                        display.getWidth() : width;//宽度
                                                // Height is the full display height in pixels, so
                                                // vertical placement comes from the gravity and y
                                                // offset set below.
                                                lp.height = display.getHeight();//高度
                                                alertpanel.getWindow().clearFlags(131080);
                                                // Asks for the soft keyboard to open when the
                                                // dialog's window gains focus, so the user can type
                                                // straight away.
                                                alertpanel.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                                window.setGravity(Gravity.CENTER);
                                                // y is 40% of the display height; for example, 2400
                                                // px gives 960. With CENTER gravity this is an
                                                // offset from the centre, which moves the dialog
                                                // down.
                                                int y = (int) (display.getHeight() * 0.4);
                                                lp.y = y;
                                                // Applied only once width, height and y are all set
                                                // on lp, so the window changes size and position in
                                                // one step.
                                                window.setAttributes(lp);
                                                // The content is replaced after show() because
                                                // showing an AlertDialog first installs its own
                                                // default layout.
                                                window.setContentView(mainLayoutFrame);
                                                // Returning here skips the throw below, which runs
                                                // only when some lookup failed.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ";
        // getResourceName turns the failing ID held in i into its package:type/name form for the
        // message.
        throw new NullPointerException(missingId.concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Supplied by the caller and passed to the connect-test listener; on a successful test,
     * WebdavSettingsCallback posts it along with the dialog.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
