/*
 * Dialog button listener that opens the stored URL with an ACTION_VIEW Intent, started from the
 * checker's activity. startActivity throws ActivityNotFoundException when no installed app can
 * handle the URI.
 */
package app.events2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenUrlListener implements DialogInterface.OnClickListener {
    public final VersionChecker owner;
    public final String url;

    public OpenUrlListener(VersionChecker owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VersionChecker checker = this.owner;
        String url = this.url;
        Context context = checker.activity;
        String string = url;
        Uri uri = Uri.parse(string);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        context.startActivity(intent);
    }
}
