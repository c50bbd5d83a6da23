/*
 * Undoes the long-press highlight on a day card. On ACTION_UP or ACTION_CANCEL, if the day is
 * marked pressed, the card background goes back to the adapter's normal colour and the flag is
 * cleared. Mode 0 casts the holder to `DayHolder` and other modes to `TodayHolder`. The listener
 * always returns false, so the touch is not consumed.
 */
package app.events2;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.main.MainActivity;

import java.util.Objects;

public final class DayItemTouchListener implements View.OnTouchListener {
   public final int mode;
   public final MainActivity.DayAdapter owner;
   public final day day;
   public final Object holder;

   public DayItemTouchListener(MainActivity.DayAdapter owner, day dayItem, RecyclerView.ViewHolder holder, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.day = dayItem;
      this.holder = holder;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if (this.mode != 0) {
         MainActivity.DayAdapter adapter = this.owner;
         day dayItem = this.day;
         MainActivity.DayAdapter.TodayHolder todayHolder = (MainActivity.DayAdapter.TodayHolder) this.holder;
         Objects.requireNonNull(adapter);
         // Restore the normal background on ACTION_CANCEL or ACTION_UP
         if ((event.getAction() == 3 || event.getAction() == 1) && dayItem.isShowPressed()) {
            todayHolder.views.card.setBackgroundColor(adapter.backgroundColor);
            dayItem.setShowPressed(false);
         }
      } else {
         MainActivity.DayAdapter adapter = this.owner;
         day dayItem = this.day;
         MainActivity.DayAdapter.DayHolder dayHolder = (MainActivity.DayAdapter.DayHolder) this.holder;
         Objects.requireNonNull(adapter);
         // Restore the normal background on ACTION_CANCEL or ACTION_UP
         if ((event.getAction() == 3 || event.getAction() == 1) && dayItem.isShowPressed()) {
            dayHolder.views.card.setBackgroundColor(adapter.backgroundColor);
            dayItem.setShowPressed(false);
         }
      }

      // Not consuming the event leaves click and long-click detection on the view working.
      return false;
   }
}
