/*
 * Builds the fixed list of eleven background sounds for dayDetailsActivity on a worker thread,
 * restores which one was last chosen, and then hands control back to the UI thread. It writes
 * straight into the activity's musicList, selectedIndex, selectedMusic, lastMusicIndex and resumed
 * fields. Only after the list and the selection are filled in does it post a UiResultTask to the
 * activity's handler, so the posted task sees the finished list.
 */
package com.elderex.days.dayList;

import app.dispatch.UiResultTask;

import com.elderex.days.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class LoadMusicThread extends Thread {
    public final dayDetailsActivity activity;

    public LoadMusicThread(dayDetailsActivity activity) {
        this.activity=activity;
    }


    @Override
    public void run() {
        // Thread.run only forwards to a Runnable given to the constructor; none is passed here, so
        // this call does nothing.
        super.run();

        // Key "bgm" holds the saved index; when it is absent the default 0 selects the first item.
        activity.selectedIndex = MMKV.defaultMMKV().decodeInt("bgm",0);
        activity.musicList=new ArrayList<>();
        //初始化数据
        dayDetailsActivity.MusicItem item = activity.new MusicItem(0);
        item.name="钢琴";
        item.resId= R.drawable.piano;
        activity.musicList.add(item);
        item = activity.new MusicItem(1);
        item.name="近海";
        item.resId= R.drawable.offshore;
        activity.musicList.add(item);
        item = activity.new MusicItem(2);
        item.name="河流";
        item.resId= R.drawable.river;
        activity.musicList.add(item);
        item = activity.new MusicItem(3);
        item.name="炉火";
        item.resId= R.drawable.fire_music;
        activity.musicList.add(item);
        item = activity.new MusicItem(4);
        item.name="鸟鸣";
        item.resId= R.drawable.bird;
        activity.musicList.add(item);
        item = activity.new MusicItem(5);
        item.name="森林";
        item.resId= R.drawable.forest;
        activity.musicList.add(item);
        item = activity.new MusicItem(6);
        item.name="时钟";
        item.resId= R.drawable.clock_music;
        activity.musicList.add(item);
        item = activity.new MusicItem(7);
        item.name="窗外的风";
        item.resId= R.drawable.wind_in_windows;
        activity.musicList.add(item);
        item = activity.new MusicItem(8);
        item.name="溪流";
        item.resId= R.drawable.stream;
        activity.musicList.add(item);
        item = activity.new MusicItem(9);
        item.name="夏雨";
        item.resId= R.drawable.xiayu;
        activity.musicList.add(item);
        item = activity.new MusicItem(10);
        item.name="远海";
        item.resId= R.drawable.far_sea;
        activity.musicList.add(item);
        // Looks for the item whose index equals the saved one, with i counting list positions. For
        // example, a saved 3 marks the fourth item and sets lastMusicIndex to 3 and resumed to
        // true. If no index matches, nothing is marked and selectedMusic, lastMusicIndex and
        // resumed keep their prior values.
        int i = 0;
        for (dayDetailsActivity.MusicItem musicItem : activity.musicList) {
            //纠正选中位置
            if (musicItem.index == activity.selectedIndex) {
                musicItem.selected = true;
                activity.selectedMusic = musicItem;
                //初始化lastIndex
                activity.lastMusicIndex = i;
                activity.resumed=true;
            }
            i++;
        }
        // Posted last, so the UI side runs only after musicList and the selection are complete.
        activity.handler.post(new UiResultTask(this,5));


    }
}
