package app.menu;

import android.os.Handler;
import android.view.View;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.database.album;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.festivals.festival;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;

import java.util.List;

import org.litepal.LitePal;

import app.actions.BigEventDelayedTask;
import app.playback.DispatchRunnable;
import model.ChooseItem;

/**
 * Handles a choice of a bottom menu (or the WebDAV dialog's confirm) for one screen. Kind 1: big
 * event row (activity = adapter, view = its holder), 2: festival row, 3: album of a shortcut
 * record, 5: WebDAV set up, download again.
 */
public class PopupMenuHelper implements bottomItemChooseDialog.ItemChooseCallback, WebdavDialog.ConfirmListener {
    public final Object activity;
    public final Object view;
    public final int kind;

    public PopupMenuHelper(Object activity, Object view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onItemChosen(int position, String val) {
        if (kind == 1) {
            BigEventActivity.EventAdapter adapter = (BigEventActivity.EventAdapter) activity;
            BigEventActivity.EventItem item = ((BigEventActivity.EventViewHolder) view).item;
            if ("分享给朋友".equals(val)) {
                new Handler().postDelayed(new DispatchRunnable(adapter, item, 5), 200L);
            } else if ("添加到列表".equals(val)) {
                new Handler().postDelayed(new BigEventDelayedTask(adapter, item, 0), 200L);
            }
        } else if (kind == 2) {
            festival item = (festival) view;
            if ("分享给朋友".equals(val)) {
                new Handler().postDelayed(new DispatchRunnable(activity, item, 9), 200L);
            } else if ("添加到列表".equals(val)) {
                new Handler().postDelayed(new app.dispatch.DispatchRunnable(activity, item, 4), 200L);
            }
        } else if (kind == 3) {
            AldeNixActivity_shortcut host = (AldeNixActivity_shortcut) activity;
            ChooseItem item = ((List<ChooseItem>) view).get(position);
            host.record.setDay(item.id);
            host.album = item.id == 0 ? null : LitePal.where("createtime=?", String.valueOf(item.id)).findFirst(album.class);
            if (host.album == null) {
                host.album = new album();
                host.album.setCreatetime(0);
                host.album.setName("随心记录");
            }
            host.binding.dateTitleText.setText(item.title);
        }
    }

    @Override
    public void onConfirm() {
        ((webdavActivity) activity).download((View) view);
    }
}
