/*
 * Fills a CoverListFragment's covers and itemHeights on a worker thread, then posts a
 * DeferredUiTask to the fragment's handler for the UI side. A local category gets the shared
 * on-disk cover list in random order, with an add-tile marker in front. Any other category gets
 * count generated image URLs. Every cover gets a random height close to a base height derived from
 * the screen width.
 */
package com.elderex.days.daysCover;

import android.graphics.Point;
import android.util.DisplayMetrics;

import app.dispatch.DeferredUiTask;

import com.elderex.days.database.pic_cover;

import display.DisplayUtil;

import base.BaseActivity;

import ui.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CoverItemsLoader extends Thread {
    public final CoverListFragment fragment;

    public CoverItemsLoader(CoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();

        fragment.covers = new ArrayList<>();

        DisplayMetrics metric = new DisplayMetrics();
        ((BaseActivity)fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
        Point point = new Point();
        ((BaseActivity)fragment.getContext()).getWindowManager().getDefaultDisplay().getRealSize(point);
        // Half of the real screen width less 20dp, times 1.5. For example, a 1080 px width with
        // dp2px giving 60 yields (1020 / 2) * 1.5 = 765.
        fragment.baseHeight = (int) (((point.x - DisplayUtil.dp2px(fragment.getContext(), 20.0F)) / 2) * 1.5);
        if (fragment.category.local==1){
            //读取已下载的图片列表
            fragment.covers.addAll(KeyboardUtils.coverList);//写入本地图片
            //打乱顺序
            Collections.shuffle(fragment.covers);
            //添加一个嵌入控件标志
            pic_cover pic_cover = new pic_cover();
            pic_cover.setUse_times(-10);
            // Inserted at index 0 after the shuffle, so the use_times -10 marker, which the
            // adapter draws as the add tile, always comes first.
            fragment.covers.add(0,pic_cover);
        }else{
            //写入背景列表
            for (int i = 1; i <  fragment.category.count + 1; i++) {
                pic_cover pic_cover = new pic_cover();
                pic_cover.setLocalUrl( fragment.category.url + i + ".jpeg");
                pic_cover.setCreatetime(i);
                fragment.covers.add(pic_cover);
            }
            //打乱顺序
            Collections.shuffle(fragment.covers);
        }

        //随机生成瀑布流高度
        for (int i = 0; i < fragment.covers.size(); i++) {
            // The offset is Math.random() * 200 with a random sign, so each height lies strictly
            // within 200 of baseHeight. For example, base 765, random 0.5 and sign -1 give 665.
            // Heights are appended, so having exactly one per cover relies on the loader running
            // once per fragment.
            fragment.itemHeights.add((int) (fragment.baseHeight + ((Math.random() * (new Random().nextInt(2) == 0 ? -1 : 1)) * 200)));
        }

        fragment.handler.post(new DeferredUiTask(this,12));
    }

}
