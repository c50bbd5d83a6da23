package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentGlassCardBinding {

    public final ConstraintLayout root;

    public final View cover;

    public final View maskView;

    public final View coverBig;

    public final View backgroundView;

    public final View coverImg;

    public final View overlay;

    public final TextView date;

    public final TextView dateView;

    public final TextView days;

    public final TextView daysView;

    public final ImageView imageView18;

    public final ImageView blurImage;

    public final ImageView imgBackground;

    public final ImageView backgroundImage;

    public final ConstraintLayout imgLayout;

    public final ImageView imgYinhao;

    public final ConstraintLayout layout;

    public final ConstraintLayout cardBackground;

    public final TextView title;

    public final TextView customTextView;

    public final View view33;

    public final View border;

    public FragmentGlassCardBinding(ConstraintLayout root, View cover, View coverBig, View coverImg, TextView date, TextView days, ImageView imageView18, ImageView imgBackground, ConstraintLayout imgLayout, ImageView imgYinhao, ConstraintLayout layout, ConstraintLayout unused11, TextView title, View view33) {
        this.root = root;
        this.cover = cover;
        this.maskView = cover;
        this.coverBig = coverBig;
        this.backgroundView = coverBig;
        this.coverImg = coverImg;
        this.overlay = coverImg;
        this.date = date;
        this.dateView = date;
        this.days = days;
        this.daysView = days;
        this.imageView18 = imageView18;
        this.blurImage = imageView18;
        this.imgBackground = imgBackground;
        this.backgroundImage = imgBackground;
        this.imgLayout = imgLayout;
        this.imgYinhao = imgYinhao;
        this.layout = layout;
        this.cardBackground = layout;
        this.title = title;
        this.customTextView = title;
        this.view33 = view33;
        this.border = view33;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
