package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.myViews.particleView.ParticleCircleView;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDayDetailsBinding {

    public final ConstraintLayout root;

    public final ImageView buttonMusic;

    public final TextView date;

    public final TextView day0;

    public final TextView day1;

    public final TextView day2;

    public final TextView day3;

    public final TextView day4;

    public final ConstraintLayout dayLayout0;

    public final ConstraintLayout dayLayout1;

    public final ConstraintLayout dayLayout2;

    public final ConstraintLayout dayLayout3;

    public final ConstraintLayout dayLayout4;

    public final ParticleCircleView dimPleView;

    public final TextView hour0;

    public final TextView hour1;

    public final ImageView imageView25;

    public final ImageView coverImage;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout;

    public final TextView minute0;

    public final TextView minute1;

    public final CircleImageView profileImage;

    public final TextView second0;

    public final TextView second1;

    public final TextView textView17;

    public final TextView textView18;

    public final TextView title;

    public final View view10;

    public final View background0;

    public final View view11;

    public final View background1;

    public final View view12;

    public final View background2;

    public final View view13;

    public final View background3;

    public final View view14;

    public final View background4;

    public final View view15;

    public final View background5;

    public final View view16;

    public final View background6;

    public final View view17;

    public final View background7;

    public final View view18;

    public final View background8;

    public final View view19;

    public final View background9;

    public final View view9;

    public final View background10;

    public ActivityDayDetailsBinding(ConstraintLayout root, ImageView buttonMusic, TextView date, TextView day0, TextView day1, TextView day2, TextView day3, TextView day4, ConstraintLayout dayLayout0, ConstraintLayout dayLayout1, ConstraintLayout dayLayout2, ConstraintLayout dayLayout3, ConstraintLayout dayLayout4, ParticleCircleView dimPleView, TextView hour0, TextView hour1, ImageView imageView25, LinearLayout linearLayout5, TextView minute0, TextView minute1, CircleImageView profileImage, ConstraintLayout unused21, TextView second0, TextView second1, TextView textView17, TextView textView18, TextView title, View view10, View view11, View view12, View view13, View view14, View view15, View view16, View view17, View view18, View view19, View view9) {
        this.root = root;
        this.buttonMusic = buttonMusic;
        this.date = date;
        this.day0 = day0;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.dayLayout0 = dayLayout0;
        this.dayLayout1 = dayLayout1;
        this.dayLayout2 = dayLayout2;
        this.dayLayout3 = dayLayout3;
        this.dayLayout4 = dayLayout4;
        this.dimPleView = dimPleView;
        this.hour0 = hour0;
        this.hour1 = hour1;
        this.imageView25 = imageView25;
        this.coverImage = imageView25;
        this.linearLayout5 = linearLayout5;
        this.linearLayout = linearLayout5;
        this.minute0 = minute0;
        this.minute1 = minute1;
        this.profileImage = profileImage;
        this.second0 = second0;
        this.second1 = second1;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.title = title;
        this.view10 = view10;
        this.background0 = view10;
        this.view11 = view11;
        this.background1 = view11;
        this.view12 = view12;
        this.background2 = view12;
        this.view13 = view13;
        this.background3 = view13;
        this.view14 = view14;
        this.background4 = view14;
        this.view15 = view15;
        this.background5 = view15;
        this.view16 = view16;
        this.background6 = view16;
        this.view17 = view17;
        this.background7 = view17;
        this.view18 = view18;
        this.background8 = view18;
        this.view19 = view19;
        this.background9 = view19;
        this.view9 = view9;
        this.background10 = view9;
    }
}
