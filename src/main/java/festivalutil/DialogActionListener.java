package festivalutil;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elderex.days.dateCounter.dateCounterActivity;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.user.memberActivity;

import app.member.VipUtils;

/**
 * Buttons of the main menu dialog: 0 the date counter, 1 the labels manager, 2 the user card
 * (the member screen when logged in, else settings). Each closes the dialog first.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int mode;

    public DialogActionListener(MainActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Class<?> target = mode == 0 ? dateCounterActivity.class : mode == 1 ? editLabelsActivity.class
                : VipUtils.isRegistered() ? memberActivity.class : SettingActivity.class;
        activity.startActivity(new Intent(activity, target));
    }
}
