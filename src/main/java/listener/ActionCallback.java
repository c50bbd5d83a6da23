package listener;

import androidx.palette.graphics.Palette;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * Add/edit day screen: type menu (倒数日 / 纪念日 / 生日 give type codes "0" / "2" / "1"), the cover
 * palette (day colours) and the spring-back pull (closes the keyboard).
 */
public class ActionCallback implements bottomItemChooseDialog.ItemChooseCallback, Palette.PaletteAsyncListener,
        SpringBackLayout.SpringBackListener {
    public final addDayActivity activity;

    public ActionCallback(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(int position, String val) {
        String[] types = {"0", "2", "1"};
        activity.day.setType(types[position]);
        activity.refreshCoverAndIcons();
        activity.updateTypeUi();
        activity.updateDateText();
    }

    @Override
    public void onGenerated(Palette palette) {
        if (palette == null) {
            return;
        }
        int color = palette.getDominantColor(activity.tintColor);
        activity.day.setColor(color);
        activity.day.setColor_dark(palette.getDarkMutedColor(color));
    }

    @Override
    public void onAnimationProgress(double progress, float velocity) {
        if (activity.editFocused && velocity != 0.0f) {
            activity.hideKeyboard();
        }
    }
}
