package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class BackupBinding {

    public final ConstraintLayout root;

    public final MaterialButton buttonHelp;

    public final MaterialButton buttonSycnMedia;

    public final TextView date;

    public final ImageView icon;

    public BackupBinding(ConstraintLayout root, MaterialButton buttonHelp, MaterialButton buttonSycnMedia, TextView date, ImageView icon) {
        this.root = root;
        this.buttonHelp = buttonHelp;
        this.buttonSycnMedia = buttonSycnMedia;
        this.date = date;
        this.icon = icon;
    }
}
