/*
 * Handles choices from bottom item dialogs and one activity result, with kind picking the screen.
 * Kind 0 acts on a big-event entry, kind 1 links the day list's current day to an album, and any
 * other kind asks before deleting cloud data on the sync screen. target and argument are cast per
 * kind, so the pair given at construction must match the kind. onResult always casts them as the
 * sync activity and a ConfirmDialog, whatever the kind. The follow-up work of each dialog lives in
 * listener objects such as CreateAlbumListener, DeleteCallback and ScanConfirmListener.
 */
package app.actions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;

import ui.ColorProvider;
import common.ConfirmDialog;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.R;
import com.elderex.days.database.album;
import com.elderex.days.dayList.CreateAlbumListener;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.sycn.sycnActivity;

import app.activityresult.LaunchCallback;

import app.playback.DispatchRunnable;
import app.sync.DeleteCallback;
import app.sync.ScanConfirmListener;
import app.sync.SyncUtils;

import model.ChooseItem;

import util.ColorUtil;

import java.util.ArrayList;
import java.util.Objects;

import org.litepal.LitePal;

public final class ItemActionListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, LaunchCallback {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ItemActionListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onItemChosen(int i, String str) {
        switch (kind) {
            case 0:
                BigEventActivity.EventAdapter adapter = (BigEventActivity.EventAdapter) target;
                BigEventActivity.EventItem eventItem = (BigEventActivity.EventItem) argument;
                Objects.requireNonNull(adapter);
                Objects.requireNonNull(str);
                if (str.equals("分享给朋友")) {
                    // new Handler() binds to the calling thread's Looper, so the task runs on that
                    // thread 200 ms later; DispatchRunnable receives code 5 here.
                    new Handler().postDelayed(new DispatchRunnable(adapter, eventItem, 5), 200L);
                    return;
                } else if (!str.equals("添加到列表")) {
                    return;
                } else {
                    new Handler().postDelayed(new BigEventDelayedTask(adapter, eventItem, 0), 200L);
                    return;
                }
            case 1:
                DayListActivity dayListActivity = (DayListActivity) target;
                ArrayList arrayList = (ArrayList) argument;
                Objects.requireNonNull(dayListActivity);
                // i indexes the list passed as argument; a createtime of 0 marks an entry with no
                // album behind it, and that entry opens the create-album dialog instead of
                // linking.
                long createTime = ((ChooseItem) arrayList.get(i)).createtime;
                if (createTime == 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.show(dayListActivity, ColorUtil.getAttrColor(dayListActivity, R.attr.titleColor, -16777216), "新建夕拾本", dayListActivity.currentDay.getTitle(), "请输入名字", "新建", "取消", null, "", 1, new CreateAlbumListener(dayListActivity, confirmDialog));
                    return;
                } else {
                    // The link is stored on both sides: the day gets the album's createtime, then
                    // the album found by that createtime gets the day's createtime, and each side
                    // is followed by its own upload.
                    dayListActivity.currentDay.setLinkAlbum(createTime);
                    dayListActivity.currentDay.update(dayListActivity.currentDay.getId());
                    SyncUtils.startDayUpload();
                    album findFirst = LitePal.where("createtime=" + createTime).findFirst(album.class);
                    // If no album row matches, only the day side is linked.
                    if (findFirst != null) {
                        findFirst.setLinkDay(dayListActivity.currentDay.getCreateTime());
                        findFirst.update(findFirst.getId());
                        SyncUtils.startAlbumUpload();
                    }
                    dayListActivity.updateDetails();
                    // Only the element at position is replaced and only that item is notified, so
                    // the rest of the adapter is left as it was.
                    dayListActivity.days.set(dayListActivity.position, dayListActivity.currentDay);
                    dayListActivity.dayAdapter.notifyItemChanged(dayListActivity.position);
                    // Two broadcasts with the action string MainActivity follow: first action 8
                    // carrying the day's createtime as id, then action 9 with no id.
                    Intent intent = new Intent();
                    intent.putExtra("id", dayListActivity.currentDay.getCreateTime());
                    intent.putExtra("action", 8);
                    intent.setAction("MainActivity");
                    dayListActivity.sendBroadcast(intent);
                    Intent refreshIntent = new Intent();
                    refreshIntent.putExtra("action", 9);
                    refreshIntent.setAction("MainActivity");
                    dayListActivity.sendBroadcast(refreshIntent);
                    return;
                }
            default:
                sycnActivity sycnactivity = (sycnActivity) target;
                ArrayList<ChooseItem> items = (ArrayList) argument;
                Objects.requireNonNull(sycnactivity);
                // The dialog only asks; DeleteCallback receives the list and index i to act on
                // confirmation.
                ChooseItem chooseItem = items.get(i);
                ConfirmDialog deleteDialog = new ConfirmDialog();
                deleteDialog.show(sycnactivity, ColorProvider.getThemeColor(), "删除云端数据", "你是否要删除" + chooseItem.title + "? 该操作会清空云端的数据！", "删除", "取消", new DeleteCallback(sycnactivity, deleteDialog, items, i));
                return;
        }
    }

    @Override
    public void onResult(Object result, Object extra) {
        sycnActivity sycnactivity = (sycnActivity) target;
        ConfirmDialog confirmDialog = (ConfirmDialog) argument;
        Integer code = (Integer) result;
        Intent intent = (Intent) extra;
        int i = sycnActivity.DEFAULT_CODE;
        Objects.requireNonNull(sycnactivity);
        // With no returned intent nothing is shown; otherwise the path extra, which may be null,
        // is joined into the scan question, and ScanConfirmListener gets both dialogs and the
        // path.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("path");
            ConfirmDialog scanDialog = new ConfirmDialog();
            scanDialog.show(sycnactivity, Color.parseColor("#FDB04E"), "提示", app.util.Outlined.join("你是否要扫描", stringExtra, "?"), "扫描", "取消", new ScanConfirmListener(sycnactivity, confirmDialog, scanDialog, stringExtra));
        }
    }
}
