package festivalutil;

import com.elderex.days.festivals.festival;

import java.util.Calendar;

import org.litepal.LitePal;

import display.DisplayUtil;

/**
 * Loads this year's festivals into the shared list the festival pages read.
 */
public class FestivalLoader extends Thread {

    @Override
    public void run() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DisplayUtil.festivalList = LitePal.where("name is not null and year=?", String.valueOf(year)).find(festival.class);
    }
}
