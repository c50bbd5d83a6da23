/*
 * Handles two entries of a dialog opened from `MainActivity`. Mode 0 opens `SettingActivity` and
 * any other mode opens `inboxActivity`. Both dismiss the dialog before starting the new screen.
 */
package app.events2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;

import java.util.Objects;

public final class MainDialogClickListener implements View.OnClickListener {
   public final int mode;
   public final MainActivity activity;
   public final Dialog dialog;

   public MainDialogClickListener(MainActivity activity, Dialog dialog, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      if (this.mode != 0) {
         MainActivity activity = this.activity;
         Dialog dialog = this.dialog;
         int flag = MainActivity.STATE_FLAG;
         Objects.requireNonNull(activity);
         Intent intent = new Intent(activity, inboxActivity.class);
         // The dialog is dismissed before the launch, so it is already closed when the user comes
         // back.
         dialog.dismiss();
         activity.startActivity(intent);
      } else {
         MainActivity activity = this.activity;
         Dialog dialog = this.dialog;
         int flag = MainActivity.STATE_FLAG;
         Objects.requireNonNull(activity);
         dialog.dismiss();
         // The settings screen gets a plain Intent with no extras.
         activity.startActivity(new Intent(activity, SettingActivity.class));
      }

   }
}
