package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elderex.days.myViews.clock.ClockView;
import com.elderex.days.myViews.clock.ClockView_night;

public final class ActivitySetBirthBinding {

    public final ConstraintLayout root;

    public final ImageView backgroundImage;

    public final ImageView bgClock;

    public final LinearLayout btnSetBir;

    public final ClockView clockView;

    public final ClockView_night clockViewNight;

    public final View cover;

    public final Guideline guideline5;

    public final LinearLayout linearLayout9;

    public final TextView textView14;

    public final TextView tvBirTime;

    public final TextView tvSelect;

    public ActivitySetBirthBinding(ConstraintLayout root, ImageView backgroundImage, ImageView bgClock, LinearLayout btnSetBir, ClockView clockView, ClockView_night clockViewNight, View cover, Guideline guideline5, LinearLayout linearLayout9, ConstraintLayout unused9, TextView textView14, TextView tvBirTime, TextView tvSelect) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.bgClock = bgClock;
        this.btnSetBir = btnSetBir;
        this.clockView = clockView;
        this.clockViewNight = clockViewNight;
        this.cover = cover;
        this.guideline5 = guideline5;
        this.linearLayout9 = linearLayout9;
        this.textView14 = textView14;
        this.tvBirTime = tvBirTime;
        this.tvSelect = tvSelect;
    }
}
