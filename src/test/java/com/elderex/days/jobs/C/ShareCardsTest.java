package com.elderex.days.jobs.C;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;

import com.elderex.days.AppTest;
import com.elderex.days.share.*;

import org.junit.Test;

public class ShareCardsTest extends AppTest {

    static shareActivity openShare(String note) {
        Intent i = new Intent();
        i.putExtra("shareObject", new shareActivity.ShareObject("生日", System.currentTimeMillis() - 10 * 86400000L, "🎂", Color.RED, note));
        return open(shareActivity.class, i);
    }

    /** S1: without a cover the paper calendar card shows, with the day count. */
    @Test
    public void openWithoutCoverShowsCalendar() {
        shareActivity a = openShare("NULL");
        assertEquals(5, a.selectedStyle);
        assertTrue(a.currentFragment instanceof PaperCalendarFragment);
        assertEquals("10", a.shareObject.daysText);
    }
}
