package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActivityAboutBinding {

    public final ConstraintLayout root;

    public final ImageView bg;

    public final MaterialButton btnPrivacyAgreement;

    public final MaterialButton btnUserAgreement;

    public final ImageView buttonBack;

    public final TextView copyright;

    public final View divider13;

    public final View divider16;

    public final View divider17;

    public final View divider18;

    public final ImageView icon;

    public final TextView name;

    public final TextView version;

    public ActivityAboutBinding(ConstraintLayout root, ImageView bg, MaterialButton btnPrivacyAgreement, MaterialButton btnUserAgreement, ImageView buttonBack, TextView copyright, View divider13, View divider16, View divider17, View divider18, ImageView icon, TextView name, TextView version) {
        this.root = root;
        this.bg = bg;
        this.btnPrivacyAgreement = btnPrivacyAgreement;
        this.btnUserAgreement = btnUserAgreement;
        this.buttonBack = buttonBack;
        this.copyright = copyright;
        this.divider13 = divider13;
        this.divider16 = divider16;
        this.divider17 = divider17;
        this.divider18 = divider18;
        this.icon = icon;
        this.name = name;
        this.version = version;
    }
}
