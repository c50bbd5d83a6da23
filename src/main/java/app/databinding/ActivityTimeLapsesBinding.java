package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.moos.library.HorizontalProgressView;
import com.robinhood.ticker.TickerView;

public final class ActivityTimeLapsesBinding {

    public final ConstraintLayout root;

    public final AppBarLayout appBarLayout;

    public final ImageView backgroundImage;

    public final ConstraintLayout constraintLayout2;

    public final View cover;

    public final FloatingActionButton floatingActionButton;

    public final Guideline guideline2;

    public final ImageView imageView19;

    public final HorizontalProgressView progressBarYear;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final TextView textView10;

    public final TextView textView9;

    public final Toolbar toolBar;

    public final TickerView tvAge;

    public final TextView tvLifePass;

    public final TickerView tvLifePassPer;

    public ActivityTimeLapsesBinding(ConstraintLayout root, AppBarLayout appBarLayout, ImageView backgroundImage, ConstraintLayout constraintLayout2, View cover, FloatingActionButton floatingActionButton, Guideline guideline2, ImageView imageView19, HorizontalProgressView progressBarYear, ConstraintLayout unused9, RecyclerView recyclerView, NestedScrollView scrollView, TextView textView10, TextView textView9, Toolbar toolBar, TickerView tvAge, TextView tvLifePass, TickerView tvLifePassPer) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.backgroundImage = backgroundImage;
        this.constraintLayout2 = constraintLayout2;
        this.cover = cover;
        this.floatingActionButton = floatingActionButton;
        this.guideline2 = guideline2;
        this.imageView19 = imageView19;
        this.progressBarYear = progressBarYear;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textView10 = textView10;
        this.textView9 = textView9;
        this.toolBar = toolBar;
        this.tvAge = tvAge;
        this.tvLifePass = tvLifePass;
        this.tvLifePassPer = tvLifePassPer;
    }
}
