/*
 * Backs the upload confirm dialog that sycnActivity.upload stores in uploadDialog. Confirming
 * dismisses that dialog, reuses the same object for a progress view and starts
 * CreateTimeCollectorThread, which reads the public activity field.
 */
package com.elderex.days.sycn;

import common.ConfirmDialog;

public class UploadConfirmCallback implements ConfirmDialog.DialogHandle {
    public final sycnActivity activity;

    public UploadConfirmCallback(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 关闭当前对话框
        activity.uploadDialog.popup.dismiss();

        // 显示加载进度对话框
        activity.uploadDialog.showProgress(activity, "上传至云端", "正在遍历本地数据");

        // 启动线程收集创建时间数据
        new CreateTimeCollectorThread(this).start();
    }

    @Override
    public void cancel() {
        // 关闭当前对话框
        activity.uploadDialog.popup.dismiss();
    }
}
