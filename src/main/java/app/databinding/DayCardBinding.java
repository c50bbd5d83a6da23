/*
 * Holds the views of two layouts in one class, and the constructor used decides the variant. The
 * constructor taking ImageViews sets 1; the one taking a NoScrollViewPager, Toolbar and
 * RecyclerView sets 0. The shared Object fields carry a different view class in each variant, so
 * any cast must follow variant. Each constructor fills only its own group of non-final alias
 * fields and leaves the other group null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.NoScrollViewPager;

public final class DayCardBinding {

    // Tells which of the layouts sharing this class the views were bound from
    public final int variant;

    public final View firstView;

    public final View secondView;

    public final TextView firstText;

    /**
     * An ImageView in variant 1 and a LinearLayout in variant 0. Likewise, imageTwo is an
     * ImageView or a ProgressBar, labelOne a TextView or a RecyclerView, labelTwo a TextView or a
     * Toolbar, and thirdView a View or a NoScrollViewPager.
     */
    public final Object imageOne;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final Object thirdView;

    public final TextView secondText;

    public final Object imageTwo;

    public final Object labelOne;

    public final Object labelTwo;

    public final ConstraintLayout rootLayout;

    // variant and rootLayout under the names the two callers read them by
    public final int layoutType;

    public final int type;

    public final ConstraintLayout rootView;

    public final ConstraintLayout root;

    // Names the share card's listeners use (variant 1 only)
    public TextView dateView;

    public TextView daysView;

    public TextView titleView;

    public TextView labelView;

    public Object accentText;

    public View accentLine;

    public Object highlightView;

    public View borderView;

    public Object backgroundImage;

    // Names the picture browser's handlers use (variant 0 only)
    public NoScrollViewPager viewPager;

    public Object pager;

    public Object toolbar;

    public Object listView;

    public View tabLayout;

    public View titleLayout;

    public View bottomLayout;

    public DayCardBinding(ConstraintLayout rootLayout, View firstView, View secondView, TextView firstText,
            TextView secondText, ImageView imageOne, ImageView imageTwo, ConstraintLayout contentLayout,
            ConstraintLayout footerLayout, TextView labelOne, TextView labelTwo, View thirdView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.thirdView = thirdView;
        // Reads the final field variant set at the start of this constructor. Java allows that
        // only after the assignment, so these lines must stay below it.
        this.layoutType = variant;
        this.type = variant;
        this.rootView = rootLayout;
        this.root = rootLayout;
        this.dateView = firstText;
        this.daysView = secondText;
        // daysView and titleView are both the secondText view; accentLine and highlightView below
        // are both thirdView.
        this.titleView = secondText;
        this.labelView = labelTwo;
        this.accentText = labelOne;
        this.accentLine = thirdView;
        this.highlightView = thirdView;
        this.borderView = contentLayout;
        // backgroundImage holds secondView, a plain View, not an ImageView.
        this.backgroundImage = secondView;
    }

    public DayCardBinding(ConstraintLayout rootLayout, View firstView, LinearLayout imageOne,
            ConstraintLayout contentLayout, ProgressBar imageTwo, RecyclerView labelOne, TextView firstText,
            TextView secondText, Toolbar labelTwo, ConstraintLayout footerLayout, View secondView,
            NoScrollViewPager thirdView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.imageOne = imageOne;
        this.contentLayout = contentLayout;
        this.imageTwo = imageTwo;
        this.labelOne = labelOne;
        this.firstText = firstText;
        this.secondText = secondText;
        this.labelTwo = labelTwo;
        this.footerLayout = footerLayout;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.layoutType = variant;
        this.type = variant;
        this.rootView = rootLayout;
        this.root = rootLayout;
        // viewPager and pager are the same NoScrollViewPager; viewPager is the typed one and needs
        // no cast.
        this.viewPager = thirdView;
        this.pager = thirdView;
        this.toolbar = labelTwo;
        this.listView = labelOne;
        this.tabLayout = firstView;
        this.titleLayout = footerLayout;
        this.bottomLayout = imageOne;
    }

}
