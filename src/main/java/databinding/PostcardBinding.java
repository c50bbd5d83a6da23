package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PostcardBinding {

    public final ConstraintLayout rootView;

    public final View cover;

    public final View maskView;

    public final View coverView;

    public final View coverBig;

    public final View backgroundView;

    public final View coverImg;

    public final View cardBackground;

    public final TextView date;

    public final TextView dateText;

    public final TextView days;

    public final ImageView imageView65;

    public final ImageView blurImage;

    public final ImageView blurView;

    public final ImageView imgBackground;

    public final ImageView sourceImage;

    public final ImageView photoView;

    public final ImageView imgLayout;

    public final ImageView imgYinhao;

    public final ConstraintLayout layout;

    public final TextView month;

    public final TextView monthText;

    public final TextView title;

    public final TextView titleText;

    public final View view33;

    public final View border;

    public final View borderView;

    public final TextView year;

    public PostcardBinding(ConstraintLayout rootView, View cover, View coverBig, View coverImg, TextView date, TextView days, ImageView imageView65, ImageView imgBackground, ImageView imgLayout, ImageView imgYinhao, ConstraintLayout layout, ConstraintLayout unused11, TextView month, TextView title, View view33, TextView year) {
        this.rootView = rootView;
        this.cover = cover;
        this.maskView = cover;
        this.coverView = cover;
        this.coverBig = coverBig;
        this.backgroundView = coverBig;
        this.coverImg = coverImg;
        this.cardBackground = coverImg;
        this.date = date;
        this.dateText = days;
        this.days = days;
        this.imageView65 = imageView65;
        this.blurImage = imageView65;
        this.blurView = imageView65;
        this.imgBackground = imgBackground;
        this.sourceImage = imgBackground;
        this.photoView = imgBackground;
        this.imgLayout = imgLayout;
        this.imgYinhao = imgYinhao;
        this.layout = layout;
        this.month = month;
        this.monthText = month;
        this.title = title;
        this.titleText = title;
        this.view33 = view33;
        this.border = view33;
        this.borderView = view33;
        this.year = year;
    }
}
