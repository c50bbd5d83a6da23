package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PictureItemBinding {

    public final ConstraintLayout root;

    public final TextView descText;

    public final ConstraintLayout containerLayout;

    public final ImageView pictureImage;

    public final TextView yearText;

    public final TextView titleText;

    public final TextView typeText;

    public PictureItemBinding(ConstraintLayout root, TextView descText, ConstraintLayout containerLayout, ImageView pictureImage, TextView yearText, TextView titleText, TextView typeText) {
        this.root = root;
        this.descText = descText;
        this.containerLayout = containerLayout;
        this.pictureImage = pictureImage;
        this.yearText = yearText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
