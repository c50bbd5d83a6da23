package festivalutil;

import helper.FestivalHelper;

/**
 * Makes sure this year's festival rows are stored (the festival list and pages read them); the festival pages'
 * shared list (DisplayUtil.festivalList) is theirs: each page screen fills it with its own sorted, dated list.
 */
public class FestivalLoader extends Thread {

    @Override
    public void run() {
        FestivalHelper.getCurrentFestival();
    }
}
