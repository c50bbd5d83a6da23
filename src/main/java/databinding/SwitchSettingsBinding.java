package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class SwitchSettingsBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout bottomLayout;

    public final ImageView buttonBack;

    public final View divider11;

    public final View divider12;

    public final View divider121;

    public final View divider13;

    public final ImageView imageView61;

    public final ImageView imageView611;

    public final ImageView imageView62;

    public final ImageView imageView63;

    public final NestedScrollView scrollView;

    public final SpringBackLayout springBackLayout;

    public final SwitchCompat firstSwitch;

    public final SwitchCompat daySwitch;

    public final SwitchCompat dateTextSwitch;

    public final SwitchCompat secondSwitch;

    public final SwitchCompat dividerSwitch;

    public final SwitchCompat thirdSwitch;

    public final SwitchCompat weekSwitch;

    public final SwitchCompat festivalSwitch;

    public final SwitchCompat fourthSwitch;

    public final SwitchCompat yearSwitch;

    public final TextView textView1;

    public final TextView textView11;

    public final TextView textView12;

    public final TextView textView41;

    public final TextView title;

    public final ConstraintLayout titleLayout;

    public final View view2;

    public SwitchSettingsBinding(ConstraintLayout rootLayout, ImageView buttonBack, View divider11, View divider12, View divider121, View divider13, ImageView imageView61, ImageView imageView611, ImageView imageView62, ImageView imageView63, NestedScrollView scrollView, SpringBackLayout springBackLayout, SwitchCompat firstSwitch, SwitchCompat secondSwitch, SwitchCompat thirdSwitch, SwitchCompat fourthSwitch, TextView textView1, TextView textView11, TextView textView12, TextView textView41, TextView title, ConstraintLayout titleLayout, View view2) {
        this.rootLayout = rootLayout;
        this.bottomLayout = rootLayout;
        this.buttonBack = buttonBack;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.divider121 = divider121;
        this.divider13 = divider13;
        this.imageView61 = imageView61;
        this.imageView611 = imageView611;
        this.imageView62 = imageView62;
        this.imageView63 = imageView63;
        this.scrollView = scrollView;
        this.springBackLayout = springBackLayout;
        this.firstSwitch = firstSwitch;
        this.daySwitch = firstSwitch;
        this.dateTextSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.dividerSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.weekSwitch = thirdSwitch;
        this.festivalSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.yearSwitch = fourthSwitch;
        this.textView1 = textView1;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView41 = textView41;
        this.title = title;
        this.titleLayout = titleLayout;
        this.view2 = view2;
    }
}
