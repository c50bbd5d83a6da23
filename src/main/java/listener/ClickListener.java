package listener;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elderex.days.R;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.database.day;

import app.sync.SyncUtils;

/**
 * Clicks of the add/edit day screen: 0 back, 1 repeat row (flips the switch), 2 save.
 */
public class ClickListener implements View.OnClickListener {
    public final addDayActivity activity;
    public final int kind;

    public ClickListener(addDayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.FinishActivity(view);
                return;
            case 1:
                activity.binding.repeatSwitch.setChecked(!activity.binding.repeatSwitch.isChecked());
                return;
            default:
                save(view);
        }
    }

    /**
     * A title and an end date are required; the row is stored, queued for sync, bound widgets are
     * refreshed and the screen closes with its create time as result.
     */
    private void save(View view) {
        day day = activity.day;
        String title = activity.binding.titleEdit.getText().toString().trim();
        if (title.isEmpty()) {
            activity.binding.titleEdit.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
            return;
        }
        if (!day.isLunnerDate() && (day.getEndTime() == -2L || day.getEndTime() == 0 || day.getEndTime() == -1L)
                || day.isLunnerDate() && day.isLunnerDateEmpty()) {
            activity.showDateError(!"0".equals(day.getType()));
            return;
        }
        activity.hideKeyboard();
        day.setTitle(title);
        day.setNeed_sycn(1);
        day.save();
        SyncUtils.startDayUpload();
        activity.refreshWidgets(0);
        activity.refreshWidgets(1);
        Intent result = new Intent();
        result.putExtra("createtime", day.getCreateTime());
        activity.setResult(addDayActivity.RESULT_OK, result);
        activity.FinishActivity(view);
    }
}
