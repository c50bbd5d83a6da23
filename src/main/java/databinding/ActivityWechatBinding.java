package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityWechatBinding {

    public final ConstraintLayout root;

    public final CardView buttonAction;

    public final CircleImageView icon2;

    public final ImageView imageView11;

    public final TextView textViewLogin;

    public final TextView title;

    public final TextView title10;

    public final Object toolbar;

    public final TextView version;

    public ActivityWechatBinding(ConstraintLayout root, CardView buttonAction, CircleImageView icon2, ImageView imageView11, ConstraintLayout unused4, TextView textViewLogin, TextView title, TextView title10, Toolbar toolbar, TextView version) {
        this.root = root;
        this.buttonAction = buttonAction;
        this.icon2 = icon2;
        this.imageView11 = imageView11;
        this.textViewLogin = textViewLogin;
        this.title = title;
        this.title10 = title10;
        this.toolbar = toolbar;
        this.version = version;
    }
}
