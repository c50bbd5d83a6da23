package com.elderex.days.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.ui.view.radius.RadiusFrameLayout;

public final class GlassPosterBinding {

    public final ConstraintLayout rootView;

    public final View coverBig2;

    public final View maskView;

    public final View coverImg;

    public final View glassView;

    public final TextView date;

    public final TextView dateView;

    public final LinearLayout dayLayout;

    public final TextView days;

    public final TextView daysView;

    public final TextView days2;

    public final ImageView imageView33;

    public final ImageView imageView;

    public final ImageView imageView38;

    public final ImageView optionView;

    public final ImageView imgBackground;

    public final ImageView backgroundView;
    /** backgroundView, as the palette callback names it. */
    public final ImageView colorBackground;

    public final ImageView imgYinhao;

    public final RadiusFrameLayout layout;

    public final TextView title;

    public final TextView titleView;

    public final TextView customTextView;

    public final TextView noteView;

    public final View view33;

    public final View borderView;

    public GlassPosterBinding(ConstraintLayout rootView, View coverBig2, View coverImg, TextView date, LinearLayout dayLayout, TextView days, TextView days2, ImageView imageView33, ImageView imageView38, ImageView imgBackground, ImageView imgYinhao, RadiusFrameLayout layout, ConstraintLayout unused12, TextView title, View view33) {
        this.rootView = rootView;
        this.coverBig2 = coverBig2;
        this.maskView = coverBig2;
        this.coverImg = coverImg;
        this.glassView = coverImg;
        this.date = date;
        this.dateView = date;
        this.dayLayout = dayLayout;
        this.days = days;
        this.daysView = days2;
        this.days2 = days2;
        this.imageView33 = imageView33;
        this.imageView = imageView33;
        this.imageView38 = imageView38;
        this.optionView = imageView38;
        this.imgBackground = imgBackground;
        this.backgroundView = imgBackground;
        this.colorBackground = imgBackground;
        this.imgYinhao = imgYinhao;
        this.layout = layout;
        this.title = title;
        this.titleView = title;
        this.customTextView = days2;
        this.noteView = title;
        this.view33 = view33;
        this.borderView = view33;
    }
}
