/*
 * Update-check callback that reads the server's response body and pulls out a version name and a
 * build number, each between a repeated tag. The build number is compared with the installed
 * versionCode. When the server build is newer and that build has not been ignored in MMKV, it
 * posts an UpdateDialogTask with itself and the parsed values to the root view. Failures are
 * ignored.
 */
package app.events2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Objects;

import app.net.ApiClient;
import app.update.UpdateDialogTask;
import app.upload.Logger;
import okhttp3.Response;

public class VersionChecker implements ApiClient.Callback {
    public final MainActivity activity;

    public VersionChecker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String body = response.body().string();
        PackageManager pm = this.activity.getPackageManager();
        // Stays null if the package lookup fails, and requireNonNull below then throws
        // NullPointerException.
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(this.activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = Logger.between(body, "<version>", "<version>");
        String build = Logger.between(body, "<Build>", "<Build>");
        // The whole body comes back when the tag is missing
        int serverVersion = Integer.parseInt(!build.equals(body) ? build : "0");
        Objects.requireNonNull(packageInfo);
        // The build string is itself the MMKV key, with true as the default, so ignoring one build
        // does not hide later ones. A missing tag gives 0, which never exceeds a positive
        // versionCode, and a non-numeric build makes parseInt throw NumberFormatException.
        if (serverVersion > packageInfo.versionCode && MMKV.defaultMMKV().decodeBool(build, true)) {
            this.activity.rootView.post(new UpdateDialogTask(this, body, versionName, build, 1));
        }
    }
}
