/*
 * Finds record pictures that lie outside their album's folder and posts them to the activity for
 * the move step. With a null album, every record with a createtime is checked, and each record's
 * folder comes from the album whose createtime equals the record's day. Otherwise only records
 * whose day equals the given album's createtime are checked against that album's folder. Each
 * picture for which app.util.Outlined.exists is true and which is not already under the folder
 * becomes a RecordItem pairing its current path with folder plus file name.
 */
package com.elderex.days.main;

import com.elderex.days.database.album;
import com.elderex.days.database.record_;

import common.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import config.AppPaths;

import org.litepal.LitePal;

public class PhotoScanThread extends Thread {
    public static final int NONE = 0;


    public final MainActivity.AlbumAdapter adapter;
    public final album album;

    public final ConfirmDialog dialog;

    public PhotoScanThread(MainActivity.AlbumAdapter adapter, album album, ConfirmDialog dialog) {
        super();
        this.adapter = adapter;
        this.album = album;
        this.dialog = dialog;

    }

    @Override
    public void run() {
        super.run();

        //扫描所有图片
        boolean scanAll = false;
        ArrayList<MainActivity.AlbumAdapter.RecordItem> result = new ArrayList<>();
        if (album == null) {
            scanAll = true;
        }
        List<record_> recordEntityList;

        if (scanAll) {
            recordEntityList = LitePal.where("createtime is not null").find(record_.class);
        } else {
            recordEntityList = LitePal.where("day = " + album.getCreatetime()).find(record_.class);
        }
        if (scanAll) {
            for (record_ recordEntity : recordEntityList) {

                String albumName = "随心记录";
                // Records whose day matches no album fall back to a fixed default folder name
                // under albumsDir.
                album albumX = LitePal.where("createtime = " + recordEntity.getDay()).findFirst(album.class);
                if (albumX != null) {
                    albumName = albumX.getName();
                }
                String pathToCut = AppPaths.albumsDir + albumName + "/";
                recordEntity.refreshPictures();
                String[] pics = recordEntity.getPic();
                if (pics != null) {
                    for (String path : pics) {
                        // Prefix test: a picture already under albumsDir + name + "/" is skipped,
                        // e.g. with name Trip, albumsDir/Trip/a.jpg is skipped and /dcim/b.jpg
                        // maps to albumsDir/Trip/b.jpg.
                        if (path.startsWith(pathToCut)) {
                            continue;
                        }
                        if (app.util.Outlined.exists(path)) {
                            MainActivity.AlbumAdapter.RecordItem item = adapter.new RecordItem(path, pathToCut + new File(path).getName(), recordEntity);
                            result.add(item);
                        }
                    }
                }
            }
        } else {
            String pathToCut = AppPaths.albumsDir + album.getName() + "/";
            for (record_ recordEntity : recordEntityList) {
                recordEntity.refreshPictures();
                String[] pics = recordEntity.getPic();
                if (pics != null) {
                    for (String path : pics) {
                        if (path.startsWith(pathToCut)) {
                            continue;
                        }
                        if (app.util.Outlined.exists(path)) {
                            MainActivity.AlbumAdapter.RecordItem item = adapter.new RecordItem(path, pathToCut + new File(path).getName(), recordEntity);
                            result.add(item);
                        }
                    }
                }
            }
        }

        // An empty result dismisses the dialog's progressDialog on this thread and posts
        // UiUpdateTask with code 16; otherwise HighlightRunnable gets the dialog, the items and
        // code 2.
        if (result.isEmpty()) {
            dialog.progressDialog.dismiss();
            adapter.activity.handler.post(new app.dispatch.UiUpdateTask(this, 16));
        } else {
            adapter.activity.handler.post(new app.playback.HighlightRunnable(this, dialog, result, 2));
        }
    }


}
