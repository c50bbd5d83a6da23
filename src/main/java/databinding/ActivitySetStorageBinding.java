package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class ActivitySetStorageBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout backLayout;

    public final ConstraintLayout headerLayout;

    public final ImageView buttonBack;

    public final CardView cardView2;

    public final ConstraintLayout content;

    public final TextView dateStart2;

    public final TextView dateStart3;

    public final TextView dateStart4;

    public final TextView dateStart5;

    public final View divider15;

    public final RadioButton radioButtonCopy;

    public final RadioButton radioOne;

    public final RadioButton radioButtonMove;

    public final RadioButton radioTwo;

    public final RadioButton radioButtonNotSmart;

    public final RadioButton radioThree;

    public final RadioButton radioButtonSmart;

    public final RadioButton radioFour;

    public final NestedScrollView scrollView;

    public final SpringBackLayout springBackLayout;

    public final SpringBackLayout springLayout;

    public final TextView textView56;

    public final TextView textView57;

    public final TextView textView58;

    public final TextView textView59;

    public final TextView textView60;

    public final TextView title;

    public final TextView largeTitle;

    public final TextView title5;

    public final TextView headerTitle;

    public final TextView toolbarTitle;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout toolbar;

    public final View view20;

    public ActivitySetStorageBinding(ConstraintLayout rootLayout, ConstraintLayout backLayout, ImageView buttonBack, CardView cardView2, ConstraintLayout content, TextView dateStart2, TextView dateStart3, TextView dateStart4, TextView dateStart5, View divider15, RadioButton radioButtonCopy, RadioButton radioButtonMove, RadioButton radioButtonNotSmart, RadioButton radioButtonSmart, NestedScrollView scrollView, SpringBackLayout springBackLayout, TextView textView56, TextView textView57, TextView textView58, TextView textView59, TextView textView60, TextView title, TextView title5, ConstraintLayout topLayout, View view20) {
        this.rootLayout = rootLayout;
        this.backLayout = backLayout;
        this.headerLayout = backLayout;
        this.buttonBack = buttonBack;
        this.cardView2 = cardView2;
        this.content = content;
        this.dateStart2 = dateStart2;
        this.dateStart3 = dateStart3;
        this.dateStart4 = dateStart4;
        this.dateStart5 = dateStart5;
        this.divider15 = divider15;
        this.radioButtonCopy = radioButtonCopy;
        this.radioOne = radioButtonCopy;
        this.radioButtonMove = radioButtonMove;
        this.radioTwo = radioButtonMove;
        this.radioButtonNotSmart = radioButtonNotSmart;
        this.radioThree = radioButtonNotSmart;
        this.radioButtonSmart = radioButtonSmart;
        this.radioFour = radioButtonSmart;
        this.scrollView = scrollView;
        this.springBackLayout = springBackLayout;
        this.springLayout = springBackLayout;
        this.textView56 = textView56;
        this.textView57 = textView57;
        this.textView58 = textView58;
        this.textView59 = textView59;
        this.textView60 = textView60;
        this.title = title;
        this.largeTitle = title;
        this.title5 = title5;
        this.headerTitle = title5;
        this.toolbarTitle = title5;
        this.topLayout = topLayout;
        this.toolbar = topLayout;
        this.view20 = view20;
    }
}
