package common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares an image file through the system share sheet. */
public class ShareHelper {
    public static void shareImage(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, "com.elderex.days.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享给朋友"));
    }
}
