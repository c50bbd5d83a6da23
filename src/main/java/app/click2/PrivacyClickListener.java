/*
 * Opens one of two web pages in the in-app URL browser, chosen by kind. Kind 0 shows the privacy
 * terms page and plays the open animation when the "activity_animal" MMKV flag is on or unset. Any
 * other kind shows the WebDav registration help page without an animation.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value opens the WebDav page.
     */
    public final int kind;

    public final Context context;

    public PrivacyClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final Context context = this.context;
                Intent intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("title", "隐私条约");
                intent.putExtra("url", "https://www.docs.example/app/days/private.html");
                context.startActivity(intent);
                // The cast requires context to be a BaseActivity. The transition is overridden
                // right after startActivity so it applies to this launch.
                if (MMKV.defaultMMKV().decodeBool("activity_animal", true)) {
                    ((BaseActivity) context).overridePendingTransition(R.anim.activity_open_collection, 0);
                }
                break;
            }

            default: {
                final Context context = this.context;

                Intent intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("url", "https://support.qq.com/products/YOUR_PRODUCT_ID/faqs/119138");
                intent.putExtra("title", "WebDav注册");
                context.startActivity(intent);
                break;
            }
        }
    }
}
