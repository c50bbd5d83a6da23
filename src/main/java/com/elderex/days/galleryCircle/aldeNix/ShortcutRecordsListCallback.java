/*
 * Handles the media picker's result for the quick-record screen. On a pick, picItems is replaced
 * by the add tile followed by the chosen items, and the post button is enabled. For a new record
 * whose time still equals initialTime, the time is taken from the first picked item with an EXIF
 * DateTime, and updateTimeView redraws it. On cancel the add tile is inserted again at index 0.
 */
package com.elderex.days.galleryCircle.aldeNix;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import androidx.exifinterface.media.ExifInterface;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 界面的列表回调
 */
public class ShortcutRecordsListCallback implements OnResultCallbackListener<LocalMedia> {
    public final AldeNixActivity_shortcut activity;

    public ShortcutRecordsListCallback(AldeNixActivity_shortcut activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> items) {
        activity.picItems.clear();
        activity.picItems.add(0, activity.addItem);
        activity.picItems.addAll(media.PictureItem.of(items));
        activity.adapter.notifyDataSetChanged();
        activity.binding.postButton.setEnabled(true);
        // Only the creation time set in onCreate counts as unchanged. Once the user picks a date
        // or time, or an existing record is edited, the photo time is ignored.
        boolean timeUnchanged = (activity.record.getTime_record() == activity.initialTime);
        if (timeUnchanged && !activity.isEditMode) {
            // 取第一张带拍摄时间的图片作为记录时间
            for (LocalMedia item : items) {
                ExifInterface exifData = null;
                try {
                    // If the file cannot be opened, exifData stays null and the loop moves on to
                    // the next item.
                    exifData = new ExifInterface(item.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (exifData == null) {
                    continue;
                }
                String dateTime = exifData.getAttribute("DateTime");

                // The first item with a parseable DateTime containing ':' decides the time. Later
                // items are not checked.
                if (dateTime != null && dateTime.contains(":")) {

                    //解析时间
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                    long time;
                    try {
                        time = sdf.parse(dateTime).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // An unparseable DateTime is skipped and the next item is tried.
                        continue;
                    }
                    activity.record.setTime_record(time);
                    activity.updateTimeView();
                    return;
                }
            }

        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCancel() {
        // The add tile is inserted at index 0 without clearing the list first.
        activity.picItems.add(0, activity.addItem);
        activity.adapter.notifyDataSetChanged();
    }
}
