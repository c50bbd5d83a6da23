package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class SettingsAnimBinding {

    public final ConstraintLayout root;

    public final ImageView buttonBack;

    public final View divider11;

    public final View divider12;

    public final View divider13;

    public final ImageView imageView61;

    public final ImageView imageView62;

    public final ImageView imageView63;

    public final NestedScrollView scrollView;

    public final SpringBackLayout springBackLayout;

    public final SwitchCompat switchAlbum;

    public final SwitchCompat switchDrawer;

    public final SwitchCompat albumDrawerSwitch;

    public final SwitchCompat switchRebound;

    public final SwitchCompat reboundAnimSwitch;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView41;

    public final TextView title;

    public final ConstraintLayout topBar;

    public final View view2;

    public SettingsAnimBinding(ConstraintLayout root, ImageView buttonBack, View divider11, View divider12, View divider13, ImageView imageView61, ImageView imageView62, ImageView imageView63, NestedScrollView scrollView, SpringBackLayout springBackLayout, SwitchCompat switchAlbum, SwitchCompat switchDrawer, SwitchCompat switchRebound, TextView textView1, TextView textView2, TextView textView41, TextView title, ConstraintLayout topBar, View view2) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.divider13 = divider13;
        this.imageView61 = imageView61;
        this.imageView62 = imageView62;
        this.imageView63 = imageView63;
        this.scrollView = scrollView;
        this.springBackLayout = springBackLayout;
        this.switchAlbum = switchAlbum;
        this.switchDrawer = switchDrawer;
        this.albumDrawerSwitch = switchDrawer;
        this.switchRebound = switchRebound;
        this.reboundAnimSwitch = switchRebound;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView41 = textView41;
        this.title = title;
        this.topBar = topBar;
        this.view2 = view2;
    }
}
