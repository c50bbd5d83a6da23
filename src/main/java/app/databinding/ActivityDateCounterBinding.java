package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class ActivityDateCounterBinding {

    public final ConstraintLayout root;

    public final ImageView buttonBack;

    public final TextView dateCountWay;

    public final TextView dateDays;

    public final TextView dateResult;

    public final TextView dateStart;

    public final View divider14;

    public final TextView durEnd;

    public final TextView durStart;

    public final ImageView imageView;

    public final ImageView imageView29;

    public final ImageView imageView39;

    public final ImageView imageView4;

    public final ImageView imageView5;

    public final ImageView imageView6;

    public final ImageView imageView9;

    public final TextView resultDur;

    public final NestedScrollView scrollView;

    public final TextView textView;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView5;

    public final TextView textView51;

    public final TextView textView52;

    public final TextView textView53;

    public final TextView textView54;

    public final TextView textView7;

    public final TextView title;

    public final ConstraintLayout topBar;

    public ActivityDateCounterBinding(ConstraintLayout root, ImageView buttonBack, TextView dateCountWay, TextView dateDays, TextView dateResult, TextView dateStart, View divider14, TextView durEnd, TextView durStart, ImageView imageView, ImageView imageView29, ImageView imageView39, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView9, TextView resultDur, NestedScrollView scrollView, TextView textView, TextView textView2, TextView textView3, TextView textView5, TextView textView51, TextView textView52, TextView textView53, TextView textView54, TextView textView7, TextView title, ConstraintLayout topBar) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.dateCountWay = dateCountWay;
        this.dateDays = dateDays;
        this.dateResult = dateResult;
        this.dateStart = dateStart;
        this.divider14 = divider14;
        this.durEnd = durEnd;
        this.durStart = durStart;
        this.imageView = imageView;
        this.imageView29 = imageView29;
        this.imageView39 = imageView39;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView9 = imageView9;
        this.resultDur = resultDur;
        this.scrollView = scrollView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.textView51 = textView51;
        this.textView52 = textView52;
        this.textView53 = textView53;
        this.textView54 = textView54;
        this.textView7 = textView7;
        this.title = title;
        this.topBar = topBar;
    }
}
