/*
 * Carries out the file move that a user confirms after a scan has produced record items. The
 * confirm dialog closes, a progress dialog sized to the item count opens, and a Worker thread
 * handles each item. A file outside AppPaths.trashDir that another record also references is
 * copied; otherwise the record path is rewritten and the file goes to FileUtils.move.
 * FileUtils.scanFile is called for both paths of each item, progress is posted to the activity
 * handler, and a DispatchRunnable with code 11 is posted when the loop ends.
 */
package com.elderex.days.main;

import player.codec.DispatchRunnable;

import com.elderex.days.database.record_;

import common.ConfirmDialog;
import app.events2.ProgressUpdateTask;
import files.FileUtils;
import config.AppPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * Confirm callback that moves the scanned record files into their album folders.
 */
public class MoveFilesConfirmCallback implements ConfirmDialog.DialogHandle {
    public final PhotoScanThread scanTask;
    public final ConfirmDialog dialog;
    public final ConfirmDialog progressDialog;
    /**
     * Raw list whose elements must be MainActivity.AlbumAdapter.RecordItem, because the worker
     * casts it to that type.
     */
    public final ArrayList items;

    public MoveFilesConfirmCallback(PhotoScanThread scanTask, ConfirmDialog dialog, ConfirmDialog progressDialog, ArrayList items) {
        this.scanTask = scanTask;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.items = items;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        progressDialog.showProgress(scanTask.adapter.activity, "移动文件", "正在移动第1个文件", items.size(), null);
        new Worker() {
            @Override
            public void run() {
                super.run();
                int count = 1;
                for (MainActivity.AlbumAdapter.RecordItem item : (ArrayList<MainActivity.AlbumAdapter.RecordItem>) items) {
                    // The like pattern wraps oldPath in %, so any other record whose picture
                    // string contains the path counts as a reference; excluding this record's
                    // createtime keeps it from matching itself.
                    if (!item.oldPath.startsWith(AppPaths.trashDir)
                            && LitePal.where("createtime <> " + item.record.getCreateTime() + " and picture like ?", "%" + item.oldPath + "%").findFirst(record_.class) != null) {
                        // 不在回收站，且该文件被其他记录引用了，复制一份到新地址
                        File parent1 = new File(item.newPath).getParentFile();

                        if (parent1 != null && !parent1.exists()) {
                            parent1.mkdirs();
                        }
                        // 复制
                        // 定义输入流和输出流
                        try (FileInputStream fileInputStream = new FileInputStream(item.oldPath);
                             FileOutputStream fileOutputStream = new FileOutputStream(item.newPath)) {

                            // 定义缓冲区大小
                            byte[] buffer = new byte[8192];

                            // 读取和写入文件内容
                            int len;
                            while ((len = fileInputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                            }

                            // 关闭流
                            fileOutputStream.close();
                            fileInputStream.close();

                            // The record path is rewritten only after the whole copy succeeds; on
                            // an exception the record keeps the old path, while the scans and the
                            // progress count below still run.
                            item.record.setPicture(item.record.getPicture().replace(item.oldPath, item.newPath));
                            item.record.setNeedSycn(1);
                            item.record.update(item.record.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 其他情况，直接移动
                        item.record.setPicture(item.record.getPicture().replace(item.oldPath, item.newPath));
                        item.record.setNeedSycn(1);
                        item.record.update(item.record.getId());

                        File parent = new File(item.newPath).getParentFile();
                        if (parent != null && !parent.exists()) {
                            parent.mkdirs();
                        }
                        FileUtils.move(item.oldPath, item.newPath);
                    }

                    // 刷新媒体库
                    FileUtils.scanFile(scanTask.adapter.activity, item.newPath);
                    FileUtils.scanFile(scanTask.adapter.activity, item.oldPath);

                    // count starts at 1 and grows before each post, so the first finished item
                    // posts 2, and with three items the posts are 2, 3 and 4.
                    count++;
                    scanTask.adapter.activity.handler.post(new ProgressUpdateTask(progressDialog, count));
                }
                // Here this is the Worker, whose activity field holds the scan task's activity.
                scanTask.adapter.activity.handler.post(new DispatchRunnable(this, progressDialog, 11));
            }
        }.start();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }

    /** Moves the files; its last step reaches the activity through it. */
    public class Worker extends Thread {
        public static final int DEFAULT_CODE = 0;
        public final MainActivity activity = scanTask.adapter.activity;
    }

}
