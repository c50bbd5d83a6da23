/*
 * Handles taps on two unrelated lists, chosen by which constructor built the listener. Mode 0
 * hands a timeline record and its position to galleryCircleActivity.onRecordClicked. Mode 1 makes
 * a single choice among header images, keeps the activity's selection state in step, saves the
 * choice to the default MMKV store and refreshes the header. holder and item are stored as Object
 * and cast back in onClick by mode.
 */
package app.gallery.handlers;

import android.view.View;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.tencent.mmkv.MMKV;

/**
 * 卡片点击监听器
 */
public final class GalleryItemClickListener implements View.OnClickListener {

    public final Object holder;
    public final Object item;
    public final int position;
    public final int mode;

    // 构造方法 - 时光圈
    public GalleryItemClickListener(
            com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback holder, record_ item, int position) {
        this.mode = 0;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    // 构造方法 - 其他
    public GalleryItemClickListener(
            DiyFunctionsActivity.HeaderAdapter holder,
            int position, DiyFunctionsActivity.HeaderItem item) {
        this.mode = 1;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view1) {
        switch (mode) {
            case 0: {
                com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback callback = (com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback) holder;
                record_ record = (record_) item;
                int pos = position;
                galleryCircleActivity.onRecordClicked(
                        callback.activity, record, pos);
                break;
            }
            default: {
                DiyFunctionsActivity.HeaderAdapter adapter =
                        (DiyFunctionsActivity.HeaderAdapter) holder;
                int pos = position;
                DiyFunctionsActivity.HeaderItem headerItem =
                        (DiyFunctionsActivity.HeaderItem) item;

                // selectedIndex of -1 means nothing is chosen, and tapping the chosen item returns
                // early. Example: with selectedIndex 2 and a tap on 5, item 2 is unflagged and
                // redrawn, item 5 is flagged and redrawn, and selectedIndex becomes 5.
                if (pos == adapter.activity.selectedIndex) return;

                if (adapter.activity.selectedIndex != -1) {
                    int oldPos = adapter.activity.selectedIndex;
                    adapter.activity.headerItems.get(oldPos).selected = false;
                    adapter.notifyItemChanged(adapter.activity.selectedIndex);
                }

                // Set before the MMKV writes and the header refresh, and only when the choice
                // actually changes.
                adapter.activity.imageChanged = true;
                headerItem.selected = true;
                adapter.notifyItemChanged(pos);
                adapter.activity.selectedIndex = pos;

                // The chosen url is stored under header_img and headerSycn is set true before
                // refreshHeaderImage runs.
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("header_img", headerItem.url);
                MMKV mmkv2 = MMKV.defaultMMKV();
                mmkv2.encode("headerSycn", true);
                adapter.activity.refreshHeaderImage();
                break;
            }
        }
    }
}
