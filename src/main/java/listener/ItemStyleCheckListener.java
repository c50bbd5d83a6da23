/*
 * Saves an ItemStyleActivity switch to MMKV: a nonzero mode stores the date-text switch under
 * showDateTextView, and mode 0 stores the divider switch under showDivider. It then broadcasts
 * action code 7 with intent action MainActivity. The value comes from the bound switch's checked
 * state, and both modes send the same code.
 */
package listener;

import android.content.Intent;
import android.widget.CompoundButton;

import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.tencent.mmkv.MMKV;

public final class ItemStyleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final ItemStyleActivity activity;

    public ItemStyleCheckListener(ItemStyleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (this.mode != 0) {
            ItemStyleActivity activity = this.activity;
            MMKV.defaultMMKV().encode("showDateTextView", activity.binding.dateTextSwitch.isChecked());
            Intent intent = new Intent();
            intent.putExtra("action", 7);
            intent.setAction("MainActivity");
            activity.sendBroadcast(intent);
        } else {
            ItemStyleActivity activity = this.activity;
            MMKV.defaultMMKV().encode("showDivider", activity.binding.dividerSwitch.isChecked());
            Intent intent = new Intent();
            intent.putExtra("action", 7);
            intent.setAction("MainActivity");
            activity.sendBroadcast(intent);
        }

    }


}
