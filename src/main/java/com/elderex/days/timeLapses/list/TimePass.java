package com.elderex.days.timeLapses.list;

/**
 * One time-lapse row: a span (the year, the month, the week, today) of sum seconds, of which
 * passSecond have passed.
 */
public class TimePass {
    private final String title;
    private final int sum;
    private int passSecond;

    public TimePass(String title, int sum) {
        this.title = title;
        this.sum = sum;
    }

    public String getTitle() {
        return title;
    }

    public int getSum() {
        return sum;
    }

    public int getPassSecond() {
        return passSecond;
    }

    public void setPassSecond(int passSecond) {
        this.passSecond = passSecond;
    }
}
