/*
 * Routes broadcasts to MainActivity by the integer action extra, calling the activity's box
 * loading, list refresh and state methods for each code. The intent must carry extras, and a
 * missing action key reads as 0 through Bundle.getInt.
 */
package com.elderex.days.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import app.sync.SyncUtils;

/**
 * BroadcastReceiver handling various actions for MainActivity.
 */
public class MainActionReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public MainActionReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 0: {
                // 更改box标题
                long id = bundle.getLong("id");
                String title = bundle.getString("title");
                if (id == activity.currentBox.getCreatetime()) {
                    activity.currentBox.setTitle(title);
                    activity.updateTitle();
                }
                // i runs from 1 to the tab count and reads tab i-1, covering each tab; every tab
                // tag must be a Long, and each tab whose tag equals id gets the new title.
                for (int i = 1; i < activity.binding.tabLayout.getTabCount() + 1; i++) {
                    if (((Long) activity.binding.tabLayout.getTabAt(i - 1).getTag()).longValue() == id) {
                        activity.binding.tabLayout.getTabAt(i - 1).setText(title);
                    }
                }
                break;
            }
            case 1: {
                box box2 = (box) bundle.get("box");
                if (box2 == null) break;
                long box2_createTime = 0;
                // A received box that is not the current one reloads the current box, e.g. current
                // 500 and received 300 give loadBox(500); if it is the current one, the box with
                // createtime 0 becomes current and loadBox(0) runs.
                if (box2.getCreatetime() != activity.currentBox.getCreatetime()) {
                    box2_createTime = activity.currentBox.getCreatetime();
                } else {
                    activity.currentBox = LitePal.where("createtime=0").findFirst(com.elderex.days.database.box.class);
                    activity.refreshList();
                }
                activity.loadBox(box2_createTime);
                break;
            }
            case 2:
                activity.loadBox(activity.currentBox.getCreatetime());
                break;
            case 3: {
                box updatedBox = (box) bundle.get("box");
                activity.loadBox(activity.currentBox.getCreatetime());
                break;
            }
            case 4:
                activity.refreshList();
                return;
            case 5:
                activity.refreshList();
                activity.delayRefresh = true;
                return;
            case 6:
                activity.adapter.notifyDataSetChanged();
                return;
            case 7:
                activity.saveState();
                activity.updateAdapter();
                activity.refreshList();
                return;
            case 8: {
                long dayId = bundle.getLong("id");
                for (day dayItem : activity.days) {
                    if (dayItem.getCreateTime() == dayId) {
                        // Each matching day copies linkAlbum from its database row; that row must
                        // exist, because getLinkAlbum is called on the query result directly.
                        dayItem.setLinkAlbum(LitePal.where("createtime=" + dayId).findFirst(day.class).getLinkAlbum());

                    }
                }
                return;
            }
            case 9:
                // Photos reload only when the activity has set needsRefresh.
                if (activity.needsRefresh) {
                    activity.refreshPhotos();
                }
                return;
            case 10:
                // 反弹动画设置变更
                activity.binding.listView.setSpringBackEnable(MMKV.defaultMMKV().decodeBool("reboundAnim", true));
                return;
            case 11:
                // resetState runs before reloadAll; action 12 skips it and only reloads.
                activity.resetState();
                activity.reloadAll();
                return;
            case 12:
                activity.reloadAll();
                return;
            default:
                return;
        }
        // 仅在 action 0-3 之后执行
        SyncUtils.uploadTypes();
    }
}
