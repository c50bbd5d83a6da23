package app.monthpicker;

import com.pl.wheelview.WheelView;

/**
 * Month wheel of the gallery's month picker: the chosen month (without "月") becomes the selection.
 */
public class MonthSelectListener implements WheelView.OnSelectListener {
    public final DialogBuilder builder;

    public MonthSelectListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void endSelect(int id, String text) {
        builder.selectedMonth = text.replace("月", "");
    }

    @Override
    public void selecting(int id, String text) {
    }
}
