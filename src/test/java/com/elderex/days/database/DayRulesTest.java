package com.elderex.days.database;

import com.elderex.days.AppTest;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.*;

/** The day entity's rules: countdown vs count-up, repeat none/yearly/monthly/weekly/daily, lunar dates, age. */
public class DayRulesTest extends AppTest {
    static final long DAY = 86400000L;
    /** 正月初一 (Spring Festival) of 2021..2035. */
    static final int[][] SPRING = {{2021, 2, 12}, {2022, 2, 1}, {2023, 1, 22}, {2024, 2, 10}, {2025, 1, 29},
            {2026, 2, 17}, {2027, 2, 6}, {2028, 1, 26}, {2029, 2, 13}, {2030, 2, 3}, {2031, 1, 23},
            {2032, 2, 11}, {2033, 1, 31}, {2034, 2, 19}, {2035, 2, 8}};

    static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static day at(String type, int repeat, Calendar date) {
        day d = new day();
        d.setType(type);
        d.setRepeat(repeat);
        d.setStartTime(System.currentTimeMillis() - DAY);
        d.setEndTime(date.getTimeInMillis() + 9 * 3600000L);
        d.initTimes();
        return d;
    }

    static Calendar shifted(int field, int amount) {
        Calendar c = today();
        c.add(field, amount);
        return c;
    }

    @Test
    public void countdownCountsDownThenExpiresWhileAnniversaryCountsUp() {
        day ahead = at("0", 0, shifted(Calendar.DAY_OF_MONTH, 10));
        assertEquals("10", ahead.getDate_str());
        assertEquals("还有", ahead.getDay_str());
        assertFalse(ahead.isPass());
        assertEquals(3, ahead.getSortType());

        day expired = at("0", 0, shifted(Calendar.DAY_OF_MONTH, -5));
        assertEquals("5", expired.getDate_str());
        assertEquals("已过", expired.getDay_str());
        assertTrue(expired.isPass());
        assertEquals(9, expired.getSortType());

        day since = at("2", 0, shifted(Calendar.DAY_OF_MONTH, -5));
        assertEquals("已经", since.getDay_str());
        assertEquals(8, since.getSortType());

        day now = at("0", 0, today());
        assertTrue(now.isToday());
        assertEquals("就是今天", now.getDay_str());
        assertEquals(0, now.getSortType());
    }

    @Test
    public void repeatsMoveToTheNextOccurrenceFromToday() {
        Calendar in5 = shifted(Calendar.DAY_OF_MONTH, 5);
        in5.add(Calendar.YEAR, -4);
        assertEquals(shifted(Calendar.DAY_OF_MONTH, 5).getTimeInMillis(), at("2", 1, in5).getTargetDay_long());

        Calendar first = today();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar expected = (Calendar) first.clone();
        if (today().get(Calendar.DAY_OF_MONTH) != 1) expected.add(Calendar.MONTH, 1);
        first.add(Calendar.MONTH, -5);
        assertEquals(expected.getTimeInMillis(), at("2", 2, first).getTargetDay_long());

        Calendar weeksAgo = shifted(Calendar.DAY_OF_MONTH, 2 - 7 * 6);
        assertEquals(shifted(Calendar.DAY_OF_MONTH, 2).getTimeInMillis(), at("2", 3, weeksAgo).getTargetDay_long());

        day daily = at("2", 4, shifted(Calendar.DAY_OF_MONTH, -100));
        assertTrue(daily.isToday());

        Calendar future = shifted(Calendar.DAY_OF_MONTH, 40);
        day notYet = at("1", 1, future);
        assertEquals(future.getTimeInMillis(), notYet.getTargetDay_long());
        assertEquals("40", notYet.getDate_str());
    }

    @Test
    public void lunarDatesFallOnTheirSolarDays() {
        day fixed = at("2", 0, today());
        fixed.setLunnerDate(true);
        fixed.setLunnerDate("20240101");
        fixed.initTimes();
        assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 10).getTimeInMillis(), fixed.getEndTimeX());

        day birthday = at("1", 1, today());
        birthday.setLunnerDate(true);
        birthday.setLunnerDate("20000101");
        birthday.initTimes();
        long next = 0;
        for (int[] s : SPRING) {
            long t = new GregorianCalendar(s[0], s[1] - 1, s[2]).getTimeInMillis();
            if (t >= today().getTimeInMillis()) {
                next = t;
                break;
            }
        }
        assertEquals(next, birthday.getTargetDay_long());
        assertEquals("属龙", birthday.getAnimal());
    }

    @Test
    public void ageTurnsOnTheBirthdayAcrossLeapYears() {
        int year = today().get(Calendar.YEAR);
        boolean leapNow = new GregorianCalendar().isLeapYear(year);
        int born = year - 20;
        while (new GregorianCalendar().isLeapYear(born) == leapNow) born--;
        Calendar birthday = today();
        birthday.set(Calendar.YEAR, born);
        if (birthday.get(Calendar.DAY_OF_MONTH) != today().get(Calendar.DAY_OF_MONTH)) return; // 29 Feb
        day onTheDay = at("1", 1, birthday);
        assertEquals((year - born) + "岁", onTheDay.getAge());
        Calendar tomorrow = shifted(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.YEAR, born);
        day dayBefore = at("1", 1, tomorrow);
        assertEquals((year - born - (tomorrow.get(Calendar.MONTH) == 0 && tomorrow.get(Calendar.DAY_OF_MONTH) == 1 ? 0 : 1)) + "岁",
                dayBefore.getAge());
    }

    @Test
    public void constellationChangesOnItsFirstDay() {
        assertEquals("双鱼座", at("1", 1, new GregorianCalendar(1995, Calendar.MARCH, 20)).getConstellation());
        assertEquals("白羊座", at("1", 1, new GregorianCalendar(1995, Calendar.MARCH, 21)).getConstellation());
        assertEquals("摩羯座", at("1", 1, new GregorianCalendar(1995, Calendar.DECEMBER, 25)).getConstellation());
    }
}
