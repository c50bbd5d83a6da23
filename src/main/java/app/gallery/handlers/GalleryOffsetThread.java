/*
 * Runs on a worker thread. It copies the activity's records into the static KeyboardUtils cache
 * and converts a clicked position into an offset that excludes the item types counted as dividers.
 * The counting rule depends on viewType. The result is put into the given Intent as the offset
 * extra, and then a DispatchRunnable is posted to the activity's handler.
 */
package app.gallery.handlers;

import android.content.Intent;

import app.playback.DispatchRunnable;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.util.ArrayList;
import java.util.List;

import ui.KeyboardUtils;

/**
 * 统计偏移量线程
 */
public class GalleryOffsetThread extends Thread {
    public static final int DEFAULT_OFFSET = 0;

    public final galleryCircleActivity activity;
    public final galleryCircleActivity owner;
    public final int position;
    public final Intent intent;

    public GalleryOffsetThread(galleryCircleActivity activity, int position, Intent intent) {
        super();
        this.activity = activity;
        this.owner = activity;
        this.position = position;
        this.intent = intent;
    }

    @Override
    public void run() {
        super.run();

        // 将记录列表复制到全局变量
        List<record_> list = KeyboardUtils.cachedRecords;
        // The cache list is reused: it is cleared if it exists and created if null, so afterwards
        // it holds exactly the current activity.records.
        if (list != null) {
            list.clear();
        } else {
            KeyboardUtils.cachedRecords = new ArrayList<>();
        }
        KeyboardUtils.cachedRecords.addAll(activity.records);

        int offset = 0;
        // Linear mode sums getNumber over indices below position - 1; for example, position 4 adds
        // items 0, 1 and 2. Position 2 keeps the offset at 0, and any viewType other than 0, 1 or
        // 3 also leaves it at 0.
        if (activity.viewType == 0) {
            // 线性模式 - 计算总条数
            if (position != 2) {
                for (int i = 0; i < position - 1; i++) {
                    offset += activity.items.get(i).getNumber();
                }
            }
        } else if (activity.viewType == 1) {
            // 网格模式
            if (position != 2) {
                // 减去类型为 8 的项数量
                int dividerCount = 0;
                for (int i = 0; i < position - 1; i++) {
                    if (activity.items.get(i).getType() == 8) {
                        dividerCount++;
                    }
                }
                // For example, position 5 with one type 8 item among indices 0 to 3 gives 5 - 1 -
                // 1 = 3.
                offset = position - dividerCount - 1;
            }
        } else if (activity.viewType == 3) {
            // 3列网格模式
            if (position != 3) {
                int dividerCount = 0;
                // This loop checks indices 0 through position - 1 and counts types 8, 9 and 11,
                // but not 12. For example, position 6 with two such items gives 6 - 2 - 1 = 3.
                // Position 3 keeps 0.
                for (int i = 0; i < position; i++) {
                    if (activity.items.get(i).getType() == 9 || activity.items.get(i).getType() == 11 || activity.items.get(i).getType() == 8) {
                        dividerCount++;
                    }
                }
                offset = position - dividerCount - 1;
            }
        }

        // 传递所需数据
        intent.putExtra("offset", offset);
        // The Intent is handed to the main thread with code 10, and this thread is passed as the
        // source.
        activity.handler.post(new DispatchRunnable(this, intent, 10));
    }
}
