/*
 * Reloads one day after an edit screen returns. The list is changed only when the returned data
 * Intent is non-null. In that case the day at the stored position is re-read from LitePal by its
 * id, `initTimes` is run on it, and the list is refreshed. Mode 0 treats the owner as the main
 * `DayAdapter` and calls `refreshList`. Any other mode treats it as the search `SearchAdapter`: it
 * broadcasts an Intent with action "MainActivity" and extra action=4, then re-runs `searchDays`.
 * The position is fixed at construction, so it must still point at the edited day.
 */
package app.events2;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;

import java.util.List;
import java.util.Objects;

import app.activityresult.LaunchCallback;
import org.litepal.LitePal;

public final class ActivityResultCallback implements LaunchCallback {
   /**
    * 0 selects the main-list branch; any other value selects the search branch.
    */
   public final int mode;
   /**
    * Cast in `onResult` to the adapter type that `mode` implies, so the two must agree or the cast
    * throws.
    */
   public final Object owner;
   /**
    * Index into the owning activity's `days` list, captured when the edit screen was launched.
    */
   public final int position;

   public ActivityResultCallback(RecyclerView.Adapter owner, int position, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onResult(Object code, Object data) {
      if (this.mode != 0) {
         searchActivity.SearchAdapter actions = (searchActivity.SearchAdapter) this.owner;
         int position = this.position;
         Integer resultCode = (Integer) code;
         Intent intent = (Intent) data;
         Objects.requireNonNull(actions);
         if (intent != null) {
            // Reload the edited day from the database
            Class<day> dayClass = day.class;
            List<day> days = actions.activity.days;
            // The stale object is replaced in the list by a fresh database copy looked up by the
            // old object's id, so later reads of `days` see the edited values.
            days.set(position, LitePal.find(dayClass, days.get(position).getId()));
            // Runs on the newly stored object, which is why it is read back from the list after
            // `set`.
            actions.activity.days.get(position).initTimes();
            Intent broadcast = new Intent();
            broadcast.putExtra("action", 4);
            broadcast.setAction("MainActivity");
            actions.activity.sendBroadcast(broadcast);
            // Runs after the broadcast so the search results are rebuilt from the reloaded data.
            searchActivity.searchDays(actions.activity);
         }
      } else {
         MainActivity.DayAdapter adapter = (MainActivity.DayAdapter) this.owner;
         int position = this.position;
         Integer resultCode = (Integer) code;
         Intent intent = (Intent) data;
         Objects.requireNonNull(adapter);
         if (intent != null) {
            // Reload the edited day from the database
            MainActivity activity = adapter.activity;
            int count = activity.refreshCount;
            Class<day> dayClass = day.class;
            List<day> days = activity.days;
            days.set(position, LitePal.find(dayClass, days.get(position).getId()));
            adapter.activity.days.get(position).initTimes();
            // Redraws the main list using the replaced entry.
            adapter.activity.refreshList();
         }
      }

   }
}
