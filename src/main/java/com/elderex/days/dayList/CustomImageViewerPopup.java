/*
 * An XPopup image viewer that inflates its own layout, custom_image_viewer_popup, in place of the
 * library default, and looks up its day, title, time and content text views when it is created.
 */
package com.elderex.days.dayList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.elderex.days.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomImageViewerPopup extends ImageViewerPopupView {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Formats times as hours and minutes on a 24-hour clock; the one formatter is shared by all
     * instances.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");


    public CustomImageViewerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_image_viewer_popup;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        TextView titleDay = findViewById(R.id.title_day);
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        TextView titleTime = findViewById(R.id.title_time);
        Calendar.getInstance();
        throw null;
    }
}
