package app.sync;

import com.elderex.days.sycn.sycnActivity;

public final class SyncUploadRunnable implements Runnable {
    public final int action;
    public final sycnActivity activity;

    public SyncUploadRunnable(sycnActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                sycnActivity activity = this.activity;
                activity.uploadDialog.progressDialog.setMessage("正在上传至云端");
                // The state is reset before syncAll starts.
                SyncUtils.resetSyncState();
                SyncUtils.syncAll();
                // The outcome is told after a fixed 3000 ms delay; nothing here waits for syncAll
                // to finish.
                activity.handler.postDelayed(new SyncUploadRunnable(activity, 1), 3000);
                break;
            }
            case 1: {
                sycnActivity activity = this.activity;
                activity.uploadDialog.progressDialog.dismiss();
                // Uploaded days and records are unmarked by the server's reply; for a member whose
                // data is uploaded, any still marked did not reach the cloud.
                if (app.member.VipUtils.isPlusActive() && (org.litepal.LitePal.where("need_sycn=1").count(com.elderex.days.database.day.class) > 0
                        || org.litepal.LitePal.where("needSycn=1").count(com.elderex.days.database.record_.class) > 0)) {
                    android.widget.Toast.makeText(activity, "网络错误", android.widget.Toast.LENGTH_SHORT).show();
                    break;
                }
                android.widget.Toast.makeText(activity, "同步到" + app.member.VipUtils.getUsername() + "的云端成功", android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                sycnActivity activity = this.activity;
                sycnActivity.fetchTypes(activity);
                break;
            }
            // Any action above 2 fetches the header.
            default: {
                sycnActivity activity = this.activity;
                sycnActivity.fetchHeader(activity);
                break;
            }
        }
    }
}
