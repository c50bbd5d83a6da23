package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.days.myViews.textview.EvaporateTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import online.osslab.CircleProgressBar;

public final class DetailsBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout rootView;

    public final View backgroundDay;

    public final View backgroundView;

    public final TextView dateText;

    public final TextView date;

    public final LinearLayout dates;

    public final LinearLayout labelLayout;

    public final EvaporateTextView dayText;

    public final EvaporateTextView day;

    public final EvaporateTextView daysText;

    public final TextView dayNormal;

    public final TextView firstIdleView;

    public final FloatingActionButton fab;

    public final EvaporateTextView hourText;

    public final EvaporateTextView hour;

    public final TextView hourNormal;

    public final TextView secondIdleView;

    public final ImageView iconDayType;

    public final ImageView bigEventView;

    public final ConstraintLayout layoutDetails;

    public final ConstraintLayout contentLayout;

    public final EvaporateTextView minText;

    public final EvaporateTextView min;

    public final TextView minNormal;

    public final TextView thirdIdleView;

    public final CircleProgressBar progressbar;

    public final EvaporateTextView secondText;

    public final EvaporateTextView second;

    public final TextView secondNormal;

    public final TextView fourthIdleView;

    public final TextView textIndicator;

    public final TextView statusLabel;

    public final TextView textView37;

    public final TextView firstActiveView;

    public final TextView textView40;

    public final TextView secondActiveView;

    public final TextView textView42;

    public final TextView thirdActiveView;

    public final TextView textView44;

    public final TextView fourthActiveView;

    public final TextView textView46;

    public final TextView createdLabel;

    public final TextView textView50;

    public final TextView dateInfo;

    public final TextView textViewBirth;

    public final TextView extraInfo;

    public final TextView textViewDate;

    public final TextView anchorView;

    public final TextView title;

    public final TextView titleText;

    public final Toolbar toolBar;

    public final Toolbar toolbarLayout;

    public final ViewPager2 viewpager;

    public final ViewPager2 viewPager;

    public DetailsBinding(ConstraintLayout root, View backgroundDay, TextView dateText, LinearLayout dates, EvaporateTextView dayText, TextView dayNormal, FloatingActionButton fab, EvaporateTextView hourText, TextView hourNormal, ImageView iconDayType, ConstraintLayout layoutDetails, EvaporateTextView minText, TextView minNormal, CircleProgressBar progressbar, ConstraintLayout unused14, EvaporateTextView secondText, TextView secondNormal, TextView textIndicator, TextView textView37, TextView textView40, TextView textView42, TextView textView44, TextView textView46, TextView textView50, TextView textViewBirth, TextView textViewDate, TextView title, Toolbar toolBar, ViewPager2 viewpager) {
        this.root = root;
        this.rootView = root;
        this.backgroundDay = backgroundDay;
        this.backgroundView = backgroundDay;
        this.dateText = dateText;
        this.date = dateText;
        this.dates = dates;
        this.labelLayout = dates;
        this.dayText = dayText;
        this.day = dayText;
        this.daysText = dayText;
        this.dayNormal = dayNormal;
        this.firstIdleView = dayNormal;
        this.fab = fab;
        this.hourText = hourText;
        this.hour = hourText;
        this.hourNormal = hourNormal;
        this.secondIdleView = hourNormal;
        this.iconDayType = iconDayType;
        this.bigEventView = iconDayType;
        this.layoutDetails = layoutDetails;
        this.contentLayout = layoutDetails;
        this.minText = minText;
        this.min = minText;
        this.minNormal = minNormal;
        this.thirdIdleView = minNormal;
        this.progressbar = progressbar;
        this.secondText = secondText;
        this.second = secondText;
        this.secondNormal = secondNormal;
        this.fourthIdleView = secondNormal;
        this.textIndicator = textIndicator;
        this.statusLabel = textViewDate;
        this.textView37 = textView37;
        this.firstActiveView = dayText;
        this.textView40 = textView40;
        this.secondActiveView = hourText;
        this.textView42 = textView42;
        this.thirdActiveView = minText;
        this.textView44 = textView44;
        this.fourthActiveView = secondText;
        this.textView46 = textView46;
        this.createdLabel = textView46;
        this.textView50 = textView50;
        this.dateInfo = textView50;
        this.textViewBirth = textViewBirth;
        this.extraInfo = textViewBirth;
        this.textViewDate = textViewDate;
        this.anchorView = textViewDate;
        this.title = title;
        this.titleText = title;
        this.toolBar = toolBar;
        this.toolbarLayout = toolBar;
        this.viewpager = viewpager;
        this.viewPager = viewpager;
    }
}
