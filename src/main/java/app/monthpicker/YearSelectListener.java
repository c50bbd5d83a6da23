package app.monthpicker;

import android.database.Cursor;

import com.pl.wheelview.WheelView;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;

import app.databinding.DialogMonthChooseBinding;

/**
 * Year wheel of the gallery's month picker: the month wheel is refilled with the months of the
 * chosen year that have records (with pictures or videos only when mediaOnly), first month selected.
 */
public class YearSelectListener implements WheelView.OnSelectListener {
    public final DialogBuilder builder;
    public final boolean mediaOnly;
    public final ArrayList<String> months;
    public final DialogMonthChooseBinding binding;

    public YearSelectListener(DialogBuilder builder, boolean mediaOnly, ArrayList<String> months, DialogMonthChooseBinding binding) {
        this.builder = builder;
        this.mediaOnly = mediaOnly;
        this.months = months;
        this.binding = binding;
    }

    @Override
    public void endSelect(int id, String text) {
        builder.selectedYear = text.replace("年", "");
        months.clear();
        Cursor cursor = LitePal.findBySQL("select DISTINCT month from record where year=?"
                + (mediaOnly ? " and ( pic_num<>0 or video_num<>0 ) " : ""), builder.selectedYear);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                months.add(cursor.getInt(0) + "月");
            }
            cursor.close();
        }
        Collections.sort(months, builder.new NumberTextComparator());
        if (!months.isEmpty()) {
            builder.selectedMonth = months.get(0).replace("月", "");
        }
        binding.wheelMonth.setData(months);
        binding.wheelMonth.setDefault(0);
    }

    @Override
    public void selecting(int id, String text) {
    }
}
