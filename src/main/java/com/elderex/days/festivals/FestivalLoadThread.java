/*
 * Rebuilds the activity's festival list on a worker thread. It loads one year's rows from LitePal,
 * filtered by the activity's current type, and gives each a color before calling init to fill its
 * display fields. It then sorts the list, inserts a header item before the first festival of each
 * month, clears the outer dividers and puts a placeholder at the head. It records the index of the
 * current festival in the activity's lastPosition. The list is written straight into the
 * activity's fields from this thread, and after a 200 ms pause code 11 is posted to the activity's
 * handler.
 */
package com.elderex.days.festivals;

import android.graphics.Color;

import app.dispatch.UiResultTask;

import java.util.Calendar;
import java.util.Collections;

import org.litepal.LitePal;

import festivalutils.FestivalComparator;
import helper.FestivalHelper;

public class FestivalLoadThread extends Thread {
    public final festivalsActivity activity;

    public FestivalLoadThread(festivalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // 耗时操作
        festival festival = FestivalHelper.getCurrentFestival();
        //获取节日列表
        activity.lastPosition = -1;
        // 获取数据库
        if (activity.currentType == 0) {
            // currentType 0 takes every named row of the calendar's year, 1 only rows stored with
            // isfestival=1, and any other value only rows with isfestival=0.
            activity.festivals = LitePal.where("name is not null and year=" + (activity.calendar.get(Calendar.YEAR))).find(festival.class);
        } else if (activity.currentType == 1) {
            activity.festivals = LitePal.where("name is not null and isfestival=1" + " and year=" + (activity.calendar.get(Calendar.YEAR))).find(festival.class);
        } else {
            activity.festivals = LitePal.where("name is not null and isfestival=0" + " and year=" + (activity.calendar.get(Calendar.YEAR))).find(festival.class);

        }
        for (festival festival1 : activity.festivals) {
            // The color string is looked up by name; Color.parseColor throws
            // IllegalArgumentException if it is not a color it can parse.
            String colorStr = FestivalHelper.getColor(festival1.getName());
            festival1.setColor(Color.parseColor(colorStr));
            /**
             * 初始化
             */
            festival1.init();
        }

        /**
         * 排序
         */
        FestivalComparator festivalComparator = new FestivalComparator(0);
        // The list is sorted before the month headers go in, so each header lands just before the
        // first sorted festival of its month.
        Collections.sort(activity.festivals, festivalComparator);
        /**
         * 归类到月份
         */
        String[] months = {"正月、柳月", "花朝、丽月", "桃月、暮春", "槐月、麦月", "皋月、榴月", "荷月、季月", "相月，兰月", "桂月 仲商", "菊月、授衣月", "亥月、初冬", "辜月、畅月", "腊月、季冬"};
        // Months that already have a header are kept as "<m>" tokens, e.g. "<1><3>"; the brackets
        // keep "<1>" from matching inside "<11>".
        String existMonthsFlag = "";
        // Each pass adds at most one header, because setting next to false ends the inner loop, so
        // 13 passes cover every month from 1 to 12.
        for (int i = 0; i < 13; i++) {
            boolean next = true;
            int position = 0;
            for (int i2 = 0; i2 < activity.festivals.size() && next; i2++) {
                festival thisFestival = activity.festivals.get(i2);
                if (thisFestival.getMonth() >= 0) {
                    if (!existMonthsFlag.contains("<" + thisFestival.getMonth() + ">")) {
                        existMonthsFlag += "<" + thisFestival.getMonth() + ">";
                        // Month 0 with isLunar false is stored as -1, so on later passes the
                        // header fails the getMonth() >= 0 test and is neither given a header nor
                        // counted in position.
                        festival month_item = new festival(0, 0, 0, thisFestival.getMonth() + "月", false, false);
                        month_item.setViewtype(3);
                        // position counts the festivals before the insertion point, e.g. 3
                        // festivals in the first month give the second header id 3.
                        month_item.setId(position);
                        // The lookup needs a month from 1 to 12; a row with month 0 passes the >=
                        // 0 test but would index months[-1] and throw.
                        month_item.setContent(months[thisFestival.getMonth() - 1]);
                        activity.festivals.add(i2, month_item);
                        next = false;
                    }
                    position++;
                }
            }
        }

        /**
         * 设置首尾分割线
         */
        if (!activity.festivals.isEmpty()) {
            activity.festivals.get(0).setShowTopDivider(false);
            // These are set before the placeholder goes in, so the placeholder keeps its top divider;
            // they are skipped on an empty result.
            activity.festivals.get(activity.festivals.size() - 1).setShowBottomDivider(false);
        }
        /**
         * 加占位符
         */
        festival festival1 = new festival(0, 0, 0, "", false, false);
        // Viewtype 1 with id 99999 marks the placeholder row; like the headers, its stored month
        // is -1.
        festival1.setViewtype(1);
        festival1.setId(99999);
        // It sits at index 0, so lastPosition counts the placeholder and each festival's index
        // shifts by one.
        activity.festivals.add(0, festival1);
        int position = 0;
        for (festival festival2 : activity.festivals) {
            // The first row whose name matches wins; if none matches, lastPosition stays -1 from
            // the reset above.
            if (festival2.getName().equals(festival.getName())) {
                //提示滚动到这
                activity.lastPosition = position;
                break;
            }
            position++;
        }
        boolean firstLoad = activity.firstLoad;
        try {
            // An interrupt during the pause is only printed, and the result is still posted.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // UI操作
        activity.handler.post(new UiResultTask(this, 11));
    }
}
