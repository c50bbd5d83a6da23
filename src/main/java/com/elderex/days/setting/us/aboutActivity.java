/*
 * About screen: it binds its views, loads a background image with Glide and shows the installed
 * version from PackageManager. Button taps route to finish, a group-join link, agreement pages in
 * urlBrowseActivity, the ideas screen and a version check. The check shows a blocking progress
 * dialog, fetches a version file through ApiClient and compares its build number with this
 * package's versionCode. It then posts either an update dialog task or a plain dispatch task
 * through handler, using the packageInfo that onCreate read. A change of night mode recreates the
 * screen.
 */
package com.elderex.days.setting.us;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.Logger;
import app.upload.ViewFinder;

import app.activityresult.IntentLauncher;

import databinding.ActivityAboutBinding;

import app.net.ApiClient;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;

import base.BaseActivity;

import app.update.UpdateDialogTask;

import java.io.IOException;
import java.util.Objects;

import app.dispatch.DispatchRunnable;

import ui.KeyboardUtils;

import config.AppPaths;

import okhttp3.Call;
import okhttp3.Response;

public class aboutActivity extends BaseActivity {
    public ActivityAboutBinding binding;
    /**
     * Built with the activity, so it posts to the main thread; the network callbacks use it for
     * every UI step.
     */
    public Handler handler = new Handler();
    /**
     * Set in onCreate; it stays null if the package lookup fails, and checkUpdate then throws when
     * it compares versions.
     */
    public PackageInfo packageInfo = null;

    IntentLauncher launcher = new IntentLauncher(aboutActivity.this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Updated before recreate so the rebuilt screen finds the cached mode matching and does
        // not recreate again.
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // 逐个绑定布局中的控件，缺少任一控件时抛出异常
        int id;
        // Each lookup records its ID in id first, so a break leaves id naming the first missing
        // view and lands on the throw below.
        missingId:
        {
            id = R.id.bg;
            ImageView bg = (ImageView) ViewFinder.findChildViewById(root, id);
            if (bg == null) {
                break missingId;
            }
            id = R.id.btn_privacyAgreement;
            MaterialButton btnPrivacyAgreement = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (btnPrivacyAgreement == null) {
                break missingId;
            }
            id = R.id.btn_userAgreement;
            MaterialButton btnUserAgreement = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (btnUserAgreement == null) {
                break missingId;
            }
            id = R.id.button_back;
            ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(root, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.copyright;
            TextView copyright = (TextView) ViewFinder.findChildViewById(root, id);
            if (copyright == null) {
                break missingId;
            }
            id = R.id.divider13;
            View divider13 = ViewFinder.findChildViewById(root, id);
            if (divider13 == null) {
                break missingId;
            }
            id = R.id.divider16;
            View divider16 = ViewFinder.findChildViewById(root, id);
            if (divider16 == null) {
                break missingId;
            }
            id = R.id.divider17;
            View divider17 = ViewFinder.findChildViewById(root, id);
            if (divider17 == null) {
                break missingId;
            }
            id = R.id.divider18;
            View divider18 = ViewFinder.findChildViewById(root, id);
            if (divider18 == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = (TextView) ViewFinder.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.version;
            TextView version = (TextView) ViewFinder.findChildViewById(root, id);
            if (version == null) {
                break missingId;
            }
            binding = new ActivityAboutBinding((ConstraintLayout) root, bg, btnPrivacyAgreement, btnUserAgreement,
                    buttonBack, copyright, divider13, divider16, divider17, divider18, icon, name, version);
            setContentView(root);

            // The image is fetched from a fixed remote address and shown in the background view.
            Glide.with(this).load("https://www.app.example/app/days/icons/idea_bg.png").into(binding.bg);

            PackageManager packageManager = getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                // Displayed as the word version followed directly by versionName, with no space.
                binding.version.setText("version" + packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public void joinGroup(View v) {
        Intent intent = new Intent();
        // The intent carries only a data URI and no action; if no app handles it, startActivity
        // throws and the catch ignores it.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_GROUP_KEY"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
        }
    }

    public void back(View v) {
        finish();
    }

    public void checkUpdate(View v) {
        // The last two arguments make the dialog non-indeterminate and not cancelable, so it
        // closes only through one of the tasks posted below.
        ProgressDialog progress = ProgressDialog.show(
                aboutActivity.this, "夕拾",
                "正在检查更新", false, false);
        // 版本信息文件
        String url = "https://203.0.113.1:9090/apps/version.ini";
        ApiClient.getInstance().get(url, new UpdateCallback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                String versionName = Logger.between(data, "<version>", "<version>");
                String vs = Logger.between(data, "<Build>", "<Build>");
                // When the build text equals the whole response, it is treated as build 0, which
                // is not above any positive versionCode, so no update is offered.
                if (vs.equals(data)) {
                    vs = "0";
                }
                // A build value that is not a plain integer makes parseInt throw here.
                int version = Integer.parseInt(vs);
                packageInfo = Objects.requireNonNull(packageInfo);
                int thisVersion = packageInfo.versionCode;
                // For example, build 12 against versionCode 10 posts the update dialog task with
                // the raw data, the version name and the dialog; a build of 10 or lower posts
                // DispatchRunnable with the dialog.
                if (version > thisVersion) {
                    // Here this is the UpdateCallback, whose activity field lets the task reach
                    // the screen.
                    handler.post(new UpdateDialogTask(this, data, versionName, progress, 2));
                } else {
                    handler.post(new DispatchRunnable(this, progress, 9));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only closes the progress dialog, with no message.
                handler.post(progress::dismiss);
            }
        });

    }


    public void user(View v) {
        Intent intent = new Intent(aboutActivity.this, urlBrowseActivity.class);
        // The browse screen reads the page address and title from the url and title extras.
        intent.putExtra("url", "https://www.app.example/app/days/user.html");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
        // Enter animation from resources; 0 means no exit animation for this screen.
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }

    public void privateUrl(View v) {
        Intent intent = new Intent(aboutActivity.this, urlBrowseActivity.class);
        // Same flow as user, with the privacy page and its title.
        intent.putExtra("url", "https://www.app.example/app/days/private.html");
        intent.putExtra("title", "隐私协议");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }

    public void gotoIdea(View v) {
        Intent intent = new Intent(aboutActivity.this, ideasActivity.class);
        startActivity(intent);
    }


    /**
     * Reply of the version check; the posted steps reach this screen through activity.
     */
    public abstract class UpdateCallback implements ApiClient.Callback {
        /**
         * Bound to the enclosing instance when the callback is constructed, so it is the same
         * activity that started the check.
         */
        public final aboutActivity activity = aboutActivity.this;
    }
}
