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
                activity.day.setPicture("");
                activity.day.setPicture_cut("");
                activity.refreshCoverAndIcons();
                activity.updateTypeUi();
                break;
            default:
                break;
        }
    }
}
