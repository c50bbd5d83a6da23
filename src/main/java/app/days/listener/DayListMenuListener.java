/*
 * Handles the day pager's toolbar menu and the result of editing a day, always acting on
 * activity.currentDay. Menu items open detail, share or big-event views, show confirm dialogs
 * whose listeners delete, archive or unlink, list albums to link, open a color picker, or toggle
 * pinning. Edit launches addDayActivity with a fresh DayListMenuListener as callback, so the
 * result comes back to onResult, which reloads the day and refreshes its page. After a change,
 * broadcasts with action 4 tell other screens to refresh.
 */
package app.days.listener;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import app.dispatch.DeferredUiTask;

import app.actions.ItemActionListener;
import app.activityresult.LaunchCallback;
import app.activityresult.CallbackDispatcher2;
import model.ChooseItem;
import common.ConfirmDialog;
import com.lxj.xpopup.core.PopupInfo;
import app.playback.ColorListHelper;
import app.sync.SyncUtils;
import ui.KeyboardUtils;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.DeleteDayListener;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.dayList.MoveToInboxListener;
import com.elderex.days.dayList.UnlinkAlbumListener;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.shareActivity;

import java.util.ArrayList;
import java.util.Objects;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

import org.litepal.LitePal;

public final class DayListMenuListener implements Toolbar.OnMenuItemClickListener, LaunchCallback {
    public final DayListActivity activity;

    public DayListMenuListener(DayListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the Intent is used; a null Intent leaves the page unchanged.
     */
    @Override
    public void onResult(Object code, Object resultData) {
        DayListActivity activity2 = this.activity;
        Integer resultCode = (Integer) code;
        Intent intent = (Intent) resultData;
        int i = DayListActivity.DEFAULT_FLAG;
        Objects.requireNonNull(activity2);
        if (intent != null) {
            if (activity2.layoutToggled) {
                activity2.changeLayout(null);
            }
            // The day is read again from the database by id, so the page shows the stored row
            // rather than the object held before the edit screen opened.
            activity2.currentDay = LitePal.find(day.class, activity2.currentDay.getId());
            activity2.currentDay.initTimes();
            // The position comes from the pager's current item, so the reloaded day replaces the
            // entry on screen and only that adapter item is redrawn.
            activity2.position = activity2.binding.viewPager.getCurrentItem();
            activity2.updateColor();
            activity2.days.set(activity2.position, activity2.currentDay);
            activity2.dayAdapter.notifyItemChanged(activity2.position);
            activity2.updateDetails();
            // One broadcast goes to "MainActivity" with boxInfo, another to "searchActivity"
            // without it.
            Intent intent2 = new Intent();
            intent2.putExtra("box", activity2.boxInfo);
            intent2.putExtra("action", 4);
            intent2.setAction("MainActivity");
            activity2.sendBroadcast(intent2);
            Intent intent3 = new Intent();
            intent3.putExtra("action", 4);
            intent3.setAction("searchActivity");
            activity2.sendBroadcast(intent3);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DayListActivity activity2 = this.activity;
        int i = DayListActivity.DEFAULT_FLAG;
        Objects.requireNonNull(activity2);
        switch (item.getItemId()) {
            case R.id.bigEvent:
                activity2.openBigEvent(activity2.binding.bigEventView);
                break;
            case R.id.dayDetails:
                activity2.startActivity(new Intent(activity2, dayDetailsActivity.class).putExtra("id", activity2.currentDay.getId()));
                break;
            case R.id.delete:
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The dialog uses the page's themeColor; the deletion itself is left to
                // DeleteDayListener.
                confirmDialog.show(activity2, activity2.themeColor, "提示", "是否把这个日子删除？", "确定", "取消", new DeleteDayListener(activity2, confirmDialog));
                break;
            case R.id.edit:
                Intent intent = new Intent(activity2, addDayActivity.class);
                // putEditExtras fills the intent from currentDay; widgetId -1 is the no-widget
                // value, so then no appWidgetId extra is sent.
                ColorListHelper.putEditExtras(activity2.currentDay, intent, "createtime", "edit", true);
                intent.putExtra("fromDestop", false);
                int appWidgetId = activity2.widgetId;
                if (appWidgetId != -1) {
                    intent.putExtra("appWidgetId", appWidgetId);
                }
                activity2.resultLauncher.launch(intent, new DayListMenuListener(activity2));
                break;
            case R.id.inbox:
                ConfirmDialog confirmDialog2 = new ConfirmDialog();
                confirmDialog2.show(activity2, activity2.themeColor, "提示", "是否把这个日子归档？", "确定", "取消", new MoveToInboxListener(activity2, confirmDialog2));
                break;
            case R.id.linkAlbum:
                // A positive linkAlbum means an album is already linked, so the only choice
                // offered is unlinking, in the day's own color.
                if (activity2.currentDay.getLinkAlbum() > 0) {
                    ConfirmDialog confirmDialog3 = new ConfirmDialog();
                    confirmDialog3.show(activity2, activity2.currentDay.getColor(), "提示", "是否取消关联夕拾相册本?", "确定", "取消", new UnlinkAlbumListener(activity2, confirmDialog3));
                } else {
                    // The list starts with one entry whose createtime is 0, then the queried
                    // albums with their own createtime; ItemActionListener kind 1 receives this
                    // same list, so chosen positions line up with it.
                    ArrayList<ChooseItem> albumItems = new ArrayList<>();
                    ChooseItem chooseItem = new ChooseItem();
                    chooseItem.createtime = 0;
                    chooseItem.title = "添加夕拾相册本";
                    albumItems.add(chooseItem);
                    // only albums that are not yet linked to a day
                    for (album album : LitePal.where(" linkDay <=0 ").find(album.class)) {
                        ChooseItem item2 = new ChooseItem();
                        item2.title =  album.getName();
                        item2.createtime = album.getCreatetime();
                        albumItems.add(item2);
                    }
                    bottomItemChooseDialog dialog = new bottomItemChooseDialog(activity2, new ItemActionListener(activity2, albumItems, 1), albumItems);
                    ((BasePopupView) dialog).popupInfo = new PopupInfo();
                    dialog.show();
                }
                break;
            case R.id.pickColor:
                // The picker starts at the day's color and offers only the RGB picker; the choice
                // goes to CallbackDispatcher2 kind 6, and the theme follows dark mode.
                int selectedColor = activity2.currentDay.getColor();
                ((ColorPickerDialog) ((ColorPickerDialog) ((ColorPickerDialog) new ColorPickerDialog()
                        .withPickers(RGBPickerView.class).withListener(new CallbackDispatcher2(activity2, 6)))
                        .withTheme(KeyboardUtils.isDarkMode(activity2) ? R.style.Dark : R.style.ColorPickerDialog)).withColor(selectedColor))
                        .show(activity2.getSupportFragmentManager(), activity2.getString(R.string.cover_color));
                break;
            case R.id.share:
                Intent intent2 = new Intent(activity2, shareActivity.class);
                // The share screen gets a ShareObject built from the day's title, target day as a
                // long, emoji, dark color and cropped picture.
                intent2.putExtra("shareObject", new com.elderex.days.share.shareActivity.ShareObject(activity2.currentDay.getTitle(), activity2.currentDay.getTargetDay_long(), activity2.currentDay.getEmoji(), activity2.currentDay.getColor_dark(), activity2.currentDay.getPicture_cut()));
                activity2.startActivity(intent2);
                break;
            case R.id.top_layout:
                // Toggles pinning: top is 0 when the day is already pinned and 1 otherwise, e.g.
                // an unpinned day gets 1 and setTop(true).
                int top = 0;
                day target;
                if (activity2.currentDay.isTop()) {
                    target = activity2.currentDay;
                } else {
                    target = activity2.currentDay;
                    top = 1;
                }
                target.setTop(top);
                activity2.currentDay.setTop(top != 0);
                // The change is saved by id and an upload is started before the page is refreshed
                // in place.
                activity2.currentDay.update(activity2.currentDay.getId());
                SyncUtils.startDayUpload();
                activity2.currentDay.initTimes();
                activity2.updateColor();
                activity2.days.set(activity2.position, activity2.currentDay);
                activity2.dayAdapter.notifyItemChanged(activity2.position);
                // DeferredUiTask kind 8 runs 200 ms later on the activity's handler, after the
                // item has been redrawn.
                activity2.handler.postDelayed(new DeferredUiTask(activity2, 8), 200);
                // Unlike onResult, only "MainActivity" is told here.
                Intent intent3 = new Intent();
                intent3.putExtra("box", activity2.boxInfo);
                intent3.putExtra("action", 4);
                intent3.setAction("MainActivity");
                activity2.sendBroadcast(intent3);
                break;
            default:
                break;
        }
        // Returning true for every item id, known or not, marks the click as handled.
        return true;
    }
}
