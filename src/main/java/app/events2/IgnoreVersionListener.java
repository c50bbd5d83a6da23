/*
 * Dialog button listener that writes false under the given key in MMKV and shows a short toast on
 * the checker's activity. VersionChecker offers an update only while the value under that build's
 * key is true, and it defaults to true.
 */
package app.events2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;

import java.util.Objects;

public final class IgnoreVersionListener implements DialogInterface.OnClickListener {
    public final VersionChecker owner;
    public final String key;

    public IgnoreVersionListener(VersionChecker owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VersionChecker checker = this.owner;
        String key = this.key;
        Objects.requireNonNull(checker);
        // Only this key changes, so other builds are still offered.
        MMKV.defaultMMKV().encode(key, false);
        Toast.makeText(checker.activity, "你已忽略改版本的更新，可以在设置中重新打开", Toast.LENGTH_SHORT).show();
    }
}
