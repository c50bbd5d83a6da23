/*
 * Tracks touches on the photo-grid button: each event's raw screen coordinates are stored in the
 * gallery activity's touchX and touchY. The button image switches to the pressed drawable on down
 * and back to normal on up or cancel.
 */
package app.gallery.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.R;
import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * 按钮触摸监听器
 */
public final class GalleryButtonTouchListener implements View.OnTouchListener {

    public final com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter holder;
    public final com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter.PhotoViewHolder viewHolder;

    public GalleryButtonTouchListener(com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter holder,
                                      com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter.PhotoViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    /**
     * Coordinates are saved before the action check, so move events update them too. Returning
     * false leaves the event unconsumed, so the view's own click handling still runs. The cast
     * throws if viewHolder is not a PhotoButtonViewHolder.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        holder.activity.touchX = (int) event.getRawX();
        holder.activity.touchY = (int) event.getRawY();
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter.PhotoButtonViewHolder) viewHolder).button.setImageResource(R.drawable.ic_button_photo_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            ((com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter.PhotoButtonViewHolder) viewHolder).button.setImageResource(R.drawable.ic_button_photo_normal);
        }
        return false;
    }
}
