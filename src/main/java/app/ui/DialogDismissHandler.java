package app.ui;

import android.content.DialogInterface;

import com.tencent.mmkv.MMKV;

/**
 * Closing the praise dialog stops it from being offered again ("praise" off).
 */
public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public static final DialogDismissHandler INSTANCE = new DialogDismissHandler();

    private DialogDismissHandler() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MMKV.defaultMMKV().encode("praise", false);
    }
}
