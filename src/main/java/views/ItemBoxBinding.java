package views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ItemBoxBinding {

    public final ConstraintLayout root;

    public final Object buttonSycnData;

    public final Object syncButton;

    public final Object buttonUpload;

    public final Object date;

    public final Object statusText;

    public final Object icon;

    public final Object cloudImage;

    public final int variant;

    public ItemBoxBinding(ConstraintLayout root, MaterialButton buttonSycnData, MaterialButton buttonUpload, TextView date, ImageView icon, ImageView cloudImage, int variant) {
        this.root = root;
        this.buttonSycnData = buttonSycnData;
        this.syncButton = buttonSycnData;
        this.buttonUpload = buttonUpload;
        this.date = date;
        this.statusText = date;
        this.icon = icon;
        this.cloudImage = cloudImage;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
