package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class ActivityCacheSettingBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout backLayout;

    public final ConstraintLayout shapeLayoutBackBtn;

    public final ImageView buttonBack;

    public final CardView cardView2;

    public final ConstraintLayout constraintLayout5;

    public final ConstraintLayout content;

    public final ConstraintLayout layoutCards;

    public final TextView dateStart2;

    public final TextView dateStart3;

    public final TextView dateStart6;

    public final RadioButton radioNotSmart;

    public final RadioButton radioSmart;

    public final NestedScrollView scrollView;

    public final SpringBackLayout springBackLayout;

    public final Switch switchCache;

    public final Switch photoCleanSwitch;

    public final TextView textView32;

    public final TextView textView56;

    public final TextView textView58;

    public final TextView textView61;

    public final TextView title;

    public final TextView textView;

    public final TextView title5;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout layoutTop;

    public final View view20;

    public ActivityCacheSettingBinding(ConstraintLayout root, ConstraintLayout backLayout, ImageView buttonBack, CardView cardView2, ConstraintLayout constraintLayout5, ConstraintLayout content, TextView dateStart2, TextView dateStart3, TextView dateStart6, RadioButton radioNotSmart, RadioButton radioSmart, NestedScrollView scrollView, SpringBackLayout springBackLayout, Switch switchCache, TextView textView32, TextView textView56, TextView textView58, TextView textView61, TextView title, TextView title5, ConstraintLayout topLayout, View view20) {
        this.root = root;
        this.backLayout = backLayout;
        this.shapeLayoutBackBtn = backLayout;
        this.buttonBack = buttonBack;
        this.cardView2 = cardView2;
        this.constraintLayout5 = constraintLayout5;
        this.content = content;
        this.layoutCards = content;
        this.dateStart2 = dateStart2;
        this.dateStart3 = dateStart3;
        this.dateStart6 = dateStart6;
        this.radioNotSmart = radioNotSmart;
        this.radioSmart = radioSmart;
        this.scrollView = scrollView;
        this.springBackLayout = springBackLayout;
        this.switchCache = switchCache;
        this.photoCleanSwitch = switchCache;
        this.textView32 = textView32;
        this.textView56 = textView56;
        this.textView58 = textView58;
        this.textView61 = textView61;
        this.title = title;
        this.textView = title;
        this.title5 = title5;
        this.topLayout = topLayout;
        this.layoutTop = topLayout;
        this.view20 = view20;
    }
}
