package festivalutil;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;

/**
 * The user card of the main menu dialog: closes the dialog and opens the account/settings screen.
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
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
