/*
 * Turns a media-picker result into an album picture choice on the main screen. The callback holds
 * the adapter and the album slot it was created for. When a pick succeeds, it records that slot on
 * the activity and hands over the path of the first picked item.
 */
package com.elderex.days.main;

import java.util.ArrayList;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class AlbumPickCallback implements OnResultCallbackListener<LocalMedia> {
    /**
     * Album slot this picker was opened for; copied onto the activity only when a result arrives.
     */
    public final int position;
    public final MainActivity.AlbumAdapter owner;

    public AlbumPickCallback(MainActivity.AlbumAdapter albumAdapter, int i) {
        this.owner = albumAdapter;
        this.position = i;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> mediaList) {
        // The slot is stored on the activity before the path is handed over, so it is already set
        // when onPicturePicked runs. Only the first item is used, and an empty list would throw
        // here.
        this.owner.owner.pickPosition = this.position;
        MainActivity mainActivity = this.owner.owner;
        MainActivity.onPicturePicked(mainActivity, mediaList.get(0).getPath());
    }

    @Override
    public void onCancel() {
    }
}
