package app.events2;

import common.ConfirmDialog;

/**
 * Shows the number of the file being moved on the move progress dialog.
 */
public class ProgressUpdateTask implements Runnable {
    public final ConfirmDialog dialog;
    public final int count;

    public ProgressUpdateTask(ConfirmDialog dialog, int count) {
        this.dialog = dialog;
        this.count = count;
    }

    @Override
    public void run() {
        dialog.progressDialog.setProgress(count);
        dialog.progressDialog.setMessage("正在移动第" + count + "个文件");
    }
}
