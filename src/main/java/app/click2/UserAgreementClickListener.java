/*
 * Handles the user agreement prompt by kind. Kind 0 opens the user terms page in the URL browser,
 * with the open animation when enabled. Any other kind dismisses the shared DialogHolder dialog
 * and finishes the activity.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

public final class UserAgreementClickListener implements View.OnClickListener {
    public final int kind;

    public final Context context;

    public UserAgreementClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final Context context = this.context;
                Intent intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("title", "用户条约");
                intent.putExtra("url", "https://www.docs.example/app/days/user.html");
                context.startActivity(intent);
                // A missing "activity_animal" key decodes as true, so the animation is on by
                // default.
                if (MMKV.defaultMMKV().decodeBool("activity_animal", true)) {
                    ((BaseActivity) context).overridePendingTransition(R.anim.activity_open_collection, 0);
                }
                break;
            }

            default: {
                final Context context = this.context;
                // DialogHolder.dialog must already be set, and context must be a BaseActivity so
                // that finish can be called.
                DialogHolder.dialog.dismiss();
                ((BaseActivity) context).finish();
                break;
            }
        }
    }
}
