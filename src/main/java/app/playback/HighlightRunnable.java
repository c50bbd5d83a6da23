package app.playback;


import androidx.appcompat.app.AlertDialog;

import com.elderex.days.database.day;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.MoveFilesConfirmCallback;
import com.elderex.days.main.PhotoScanThread;
import com.elderex.days.sycn.WebdavDialog;

import java.util.ArrayList;

import common.ConfirmDialog;

/**
 * Posted steps taking three values, one case per site: 2 the scan found files to move (ask before
 * moving), 3 a pressed day row gets its normal background back, 4 the WebDAV settings were saved.
 */
public final class HighlightRunnable implements Runnable {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int kind;

    public HighlightRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                PhotoScanThread thread = (PhotoScanThread) first;
                ConfirmDialog progress = (ConfirmDialog) second;
                ArrayList items = (ArrayList) third;
                progress.progressDialog.dismiss();
                ConfirmDialog confirm = new ConfirmDialog();
                confirm.show(thread.adapter.activity, "移动文件", "共有" + items.size() + "个文件", "确定", "取消",
                        new MoveFilesConfirmCallback(thread, confirm, progress, items));
                return;
            }
            case 3: {
                day item = (day) third;
                item.setShowPressed(false);
                if (first instanceof inboxActivity.DayAdapter) {
                    inboxActivity.DayAdapter adapter = (inboxActivity.DayAdapter) first;
                    ((inboxActivity.DayAdapter.CardViewHolder) second).binding.itemLayout.setBackgroundColor(adapter.backgroundColor);
                } else {
                    MainActivity.DayAdapter adapter = (MainActivity.DayAdapter) first;
                    ((MainActivity.DayAdapter.DayHolder) second).binding.cardLayout.setBackgroundColor(adapter.backgroundColor);
                }
                return;
            }
            default: {
                AlertDialog dialog = (AlertDialog) second;
                dialog.dismiss();
                ((WebdavDialog.ConfirmListener) third).onConfirm();
            }
        }
    }
}
