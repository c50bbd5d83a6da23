package app.update;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import app.events2.IgnoreVersionListener;
import app.events2.OpenStoreListener;
import app.events2.VersionChecker;
import app.market.MarketUtils;

import com.elderex.days.setting.us.aboutActivity;

/**
 * Offers a newer version found in the server's version.ini. Kind 1 comes from the start-up check
 * (which may be ignored for this build); kind 2 from the about screen, whose progress dialog is
 * closed first.
 */
public class UpdateDialogTask implements Runnable {
    public final Object owner;
    public final String body;
    public final String versionName;
    public final Object extra;
    public final int kind;

    public UpdateDialogTask(Object owner, String body, String versionName, Object extra, int kind) {
        this.owner = owner;
        this.body = body;
        this.versionName = versionName;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            VersionChecker checker = (VersionChecker) owner;
            new AlertDialog.Builder(checker.activity)
                    .setTitle(versionName)
                    .setPositiveButton("更新", new OpenStoreListener(checker))
                    .setNegativeButton("忽略", new IgnoreVersionListener(checker, (String) extra))
                    .show();
        } else {
            ((ProgressDialog) extra).dismiss();
            Activity activity = ((aboutActivity.UpdateCallback) owner).activity;
            new AlertDialog.Builder(activity)
                    .setTitle(versionName)
                    .setPositiveButton("更新", (dialog, which) -> MarketUtils.openMarket(activity, "com.elderex.days", ""))
                    .show();
        }
    }
}
