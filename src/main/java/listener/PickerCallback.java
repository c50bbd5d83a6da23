package listener;

import android.view.View;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;

import java.util.Date;

import w2.DatePickListener;

/**
 * Start date picker and cover menu (重新裁剪 / 从相册选取 / 移除封面) of the add/edit day screen.
 */
public class PickerCallback implements DatePickListener, bottomItemChooseDialog.ItemChooseCallback {
    public final addDayActivity activity;

    public PickerCallback(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(Date date, View view) {
        activity.day.setStartTime(date.getTime());
        activity.updateStartText();
    }

    @Override
    public void onItemChosen(int position, String val) {
        switch (val) {
            case "重新裁剪":
                activity.startCrop(activity.day.getPicture());
                break;
            case "从相册选取":
                activity.pickPicture();
                break;
            case "移除封面":
                boolean repeat = activity.binding.repeatSwitch.isChecked();
                activity.day.setPicture("");
                activity.day.setPicture_cut("");
                activity.refreshCoverAndIcons();
                // updateTypeUi gives back the type's emoji; the date text and the repeat switch stay as they were
                activity.updateTypeUi();
                activity.updateDateText();
                activity.binding.repeatSwitch.setChecked(repeat);
                break;
            default:
                break;
        }
    }
}
