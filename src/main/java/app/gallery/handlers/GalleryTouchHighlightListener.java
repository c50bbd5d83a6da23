/*
 * Tracks touches on a timeline record's button: each event's raw screen coordinates are stored in
 * the activity's touchX and touchY for the long-press popup. The image switches to the pressed
 * drawable on down and back to normal on up or cancel.
 */
package app.gallery.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.R;
import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * 触摸高亮监听器
 */
public final class GalleryTouchHighlightListener implements View.OnTouchListener {

    public final com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback holder;
    public final com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback.RecordViewHolder viewHolder;

    public GalleryTouchHighlightListener(com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback holder,
                                         com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback.RecordViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    /**
     * Returning false lets the long-press handler still fire, and it reads the coordinates saved
     * here. The cast throws if viewHolder is not a RecordButtonViewHolder.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        holder.activity.touchX = (int) event.getRawX();
        holder.activity.touchY = (int) event.getRawY();
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback.RecordButtonViewHolder) viewHolder).button.setImageResource(R.drawable.ic_button_photo_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            ((com.elderex.days.galleryCircle.galleryCircleActivity.CircleCallback.RecordButtonViewHolder) viewHolder).button.setImageResource(R.drawable.ic_button_photo_normal);
        }
        return false;
    }
}
