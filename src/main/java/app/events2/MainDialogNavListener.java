/*
 * Handles two navigation entries of a dialog opened from `MainActivity`. Mode 0 opens
 * `festivalsActivity` and passes the activity's `box` value as the "box" extra. Any other mode
 * opens `todayHistoryActivity` with no extras. Both dismiss the dialog first.
 */
package app.events2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;

import java.util.Objects;

public final class MainDialogNavListener implements View.OnClickListener {
   public final int mode;
   public final MainActivity activity;
   public final Dialog dialog;

   public MainDialogNavListener(MainActivity activity, Dialog dialog, int mode) {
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
         Intent intent = new Intent(activity, todayHistoryActivity.class);
         dialog.dismiss();
         activity.startActivity(intent);
      } else {
         MainActivity activity = this.activity;
         Dialog dialog = this.dialog;
         int flag = MainActivity.STATE_FLAG;
         Objects.requireNonNull(activity);
         Intent intent = new Intent(activity, festivalsActivity.class);
         // `box` is read when the click happens, so the festivals screen receives the activity's
         // current value rather than one captured at construction.
         intent.putExtra("box", activity.box);
         dialog.dismiss();
         activity.startActivity(intent);
      }

   }
}
