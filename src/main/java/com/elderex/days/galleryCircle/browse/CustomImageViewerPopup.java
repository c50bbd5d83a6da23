/*
 * Extends the XPopup image viewer with its own layout resource, in which onCreate looks up four
 * text views for day, title, content and time.
 */
package com.elderex.days.galleryCircle.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.elderex.days.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomImageViewerPopup extends ImageViewerPopupView {
    /**
     * Shared 24-hour hours and minutes pattern; a SimpleDateFormat is not thread-safe, so this one
     * instance must only be used from one thread.
     */
    private static SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm");

    public CustomImageViewerPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_image_viewer_popup;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate() {
        TextView title_day = findViewById(R.id.title_day);
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        TextView title_time = findViewById(R.id.title_time);

        Calendar.getInstance();
        throw null;
    }
}
