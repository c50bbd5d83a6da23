package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class MediaBinding {

    public final ConstraintLayout root;

    public final MaterialButton buttonHelp;

    public final MaterialButton buttonSycnMedia;

    public final MaterialButton syncButton;

    public final TextView dateMedia;

    public final TextView statusText;

    public final ImageView icon;

    public final ImageView cloudImage;

    public final int variant;

    public MediaBinding(ConstraintLayout root, MaterialButton buttonHelp, MaterialButton buttonSycnMedia, TextView dateMedia, ImageView icon, ImageView cloudImage, int variant) {
        this.root = root;
        this.buttonHelp = buttonHelp;
        this.buttonSycnMedia = buttonSycnMedia;
        this.syncButton = buttonSycnMedia;
        this.dateMedia = dateMedia;
        this.statusText = dateMedia;
        this.icon = icon;
        this.cloudImage = cloudImage;
        this.variant = variant;
    }
}
