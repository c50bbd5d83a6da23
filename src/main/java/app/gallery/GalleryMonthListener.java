package app.gallery;

import com.elderex.days.galleryCircle.galleryCircleActivity;

import app.monthpicker.DialogBuilder;

/**
 * Month picked in the gallery's month picker; the jump itself is done by the dialog's confirm.
 */
public class GalleryMonthListener implements DialogBuilder.ResultCallback {
    public final galleryCircleActivity activity;

    public GalleryMonthListener(galleryCircleActivity activity) {
        this.activity = activity;
    }
}
