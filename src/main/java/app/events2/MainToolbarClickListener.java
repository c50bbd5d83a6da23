/*
 * Toolbar click handler: mode 0 opens the main menu dialog for the clicked view, and any other
 * mode finishes the activity.
 */
package app.events2;

import android.app.Activity;
import android.view.View;

import com.elderex.days.main.MainActivity;

public final class MainToolbarClickListener implements View.OnClickListener {
   public final int mode;
   public final MainActivity activity;

   public MainToolbarClickListener(MainActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (this.mode != 0) {
         Activity activity = this.activity;
         int flag = MainActivity.STATE_FLAG;
         activity.finish();
      } else {
         MainActivity activity = this.activity;
         int flag = MainActivity.STATE_FLAG;
         // The clicked view is passed through so `showMenuDialog` receives the toolbar item that
         // was tapped.
         activity.showMenuDialog(view);
      }

   }
}
