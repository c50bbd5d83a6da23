/*
 * Click handler for items inside lists and dialogs, dispatching on an int action id with a target,
 * usually an adapter, and a payload, usually the clicked row's data. Branches build a share
 * chooser, open an album screen for a day, download a cover, apply a chosen box to the add-day
 * dialog and continue work on a new thread, change and persist the day sort type, play a video, or
 * open a store page. Ids 1 and 4 have no case and, like any other unlisted id, fall to the default
 * branch, which expects an AlertDialog target and a Context payload.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dispatch.UiResultTask;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.browse.videoBrowseActivity;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.database.pic_cover;
import com.elderex.days.database.record_;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.dialog.viewTypeDialog;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.tencent.mmkv.MMKV;

import app.daydialog.BoxListPopup.BoxSelectCallback;
import model.ChooseItem;
import app.daydialog.AddDayDialog;
import app.daydialog.BoxListPopup;
import app.market.MarketUtils;
import app.menu.PopupMenuHelper;
import app.menu.DrawableHolder;
import com.lxj.xpopup.core.PopupInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.litepal.LitePal;

import app.seek.ListenerDispatcher;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object payload;

    /**
     * Nothing is checked here; a target or payload of the wrong type only fails when the view is
     * clicked.
     */
    public DialogActionClickListener(Object target, Object payload, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                BigEventActivity.EventAdapter self = (BigEventActivity.EventAdapter) target;
                BigEventActivity.EventViewHolder holder = (BigEventActivity.EventViewHolder) payload;
                ArrayList<ChooseItem> actions = new ArrayList<>();
                ChooseItem shareAction = new ChooseItem();
                shareAction.title = "分享给朋友";
                actions.add(shareAction);
                ChooseItem homeScreenAction = new ChooseItem();
                homeScreenAction.title = "添加到列表";
                actions.add(homeScreenAction);
                bottomItemChooseDialog dialog = new bottomItemChooseDialog(self.outer,
                        new PopupMenuHelper(self, holder, 1), actions);
                dialog.popupInfo = new PopupInfo();
                dialog.show();
                break;
            }
            case 2: {
                DayListActivity.DayAdapter self = (DayListActivity.DayAdapter) target;
                day item = (day) payload;
                Intent intent = new Intent(self.outer, galleryCircleActivity.class);
                // Finds the album whose createtime equals the day's linked album value; findFirst
                // yields the first match, or null when none exists, and that value goes into the
                // intent as it is.
                album group = LitePal.where("createtime=?", String.valueOf(item.getLinkAlbum())).findFirst(album.class);
                intent.putExtra("day", (Serializable) group);
                // The result returns through the activity's launcher, with DrawableHolder.instance
                // as its callback.
                self.outer.resultLauncher.launch(intent, DrawableHolder.instance);
                break;
            }
            case 3: {
                com.elderex.days.daysCover.CoverListFragment.CoverAdapter self = (com.elderex.days.daysCover.CoverListFragment.CoverAdapter) target;
                pic_cover item = (pic_cover) payload;
                ((ListenerDispatcher) self.outer.listener).downloadCover(item);
                break;
            }
            case 5: {
                BoxListPopup.BoxAdapter self = (BoxListPopup.BoxAdapter) target;
                box item = (box) payload;
                // The box adapter reaches the add-day dialog through its popup's listener target;
                // the box chooser is closed before the name and selection are applied.
                AddDayDialog outer = (AddDayDialog) self.outer.listener.target;
                outer.boxChooser.dialog.dismiss();
                outer.binding.boxName.setText(item.getTitle());
                outer.selectedBox = item;
                // Follow-up work runs on a new thread through UiResultTask with id 8, off the UI
                // thread.
                Thread thread = new Thread(new UiResultTask(outer, 8));
                thread.start();
                break;
            }
            case 6: {
                viewTypeDialog.ViewTypeAdapter self = (viewTypeDialog.ViewTypeAdapter) target;
                viewTypeDialog.ViewTypeItem item = (viewTypeDialog.ViewTypeItem) payload;
                viewTypeDialog outer = self.outer;
                // Choosing the type already in use returns early, so nothing is saved or rebound.
                if (outer.currentType == item.type) {
                    return;
                }
                Iterator<viewTypeDialog.ViewTypeItem> it = outer.types.iterator();
                while (it.hasNext()) {
                    viewTypeDialog.ViewTypeItem singleResult = it.next();
                    int type = singleResult.type;
                    long current = self.outer.currentType;
                }
                self.outer.currentType = item.type;
                // Stores the new type under 'sort_days' in the default MMKV store, so the choice
                // persists across launches.
                MMKV.defaultMMKV().encode("sort_days", self.outer.currentType);
                // Rebinds all rows so they reflect the new current type.
                self.notifyDataSetChanged();
                break;
            }
            case 7: {
                com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity.PictureBrowseAdapter adapter = (com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity.PictureBrowseAdapter) target;
                record_ item = (record_) payload;
                Intent intent = new Intent(adapter.outer, videoBrowseActivity.class);
                // The record's picture field holds the media path, passed to the video screen as
                // 'path'.
                String path = item.getPicture();
                intent.putExtra("path", path);
                adapter.outer.startActivity(intent);
                break;
            }
            default: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                Context ctx = (Context) payload;
                // The dialog closes before the store page opens, and the 'praise' flag is then
                // stored as false.
                dialog.dismiss();
                MarketUtils.openMarket(ctx, "com.example.app", "");
                MMKV.defaultMMKV().encode("praise", false);
                break;
            }
        }
    }

}
