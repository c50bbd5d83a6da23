/*
 * Sends one click handler to one of two activity actions, chosen by the mode given at
 * construction: mode 0 goes back, and every other mode value opens the add action.
 */
package app.gallery.handlers;

import android.view.View;

import com.elderex.days.galleryCircle.galleryCircleActivity;

public final class GalleryClickListener implements View.OnClickListener {
    public final int mode;
    public final galleryCircleActivity activity;

    public GalleryClickListener(galleryCircleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.onBackClick();
                return;
            default:
                activity.onAddClick();
                return;
        }
    }
}
