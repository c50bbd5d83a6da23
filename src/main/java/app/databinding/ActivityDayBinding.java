package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityDayBinding {

    public final ConstraintLayout rootLayout;

    public final MaterialButton button;

    public final View cover;

    public final View emojiBackground;

    public final TextView dateType;

    public final TextView dateTypeText;

    public final TextView dateType2;

    public final View dividerLabel;

    public final View dividerLoop;

    public final EditText edittext;

    public final EditText titleEdit;

    public final ImageView imageView20;

    public final ImageView flagIcon;

    public final ImageView imageView213;

    public final ImageView recordIcon;

    public final ImageView imageView23;

    public final ImageView typeIcon;

    public final ImageView imageView24;

    public final ImageView calendarIcon;

    public final ImageView imageView31;

    public final ImageView emojiIcon;

    public final ImageView imageView32;

    public final ImageView labelIcon;

    public final ImageView imageView322;

    public final ImageView repeatIcon;

    public final ImageView imageView34;

    public final ImageView pictureIcon;

    public final ImageView imageView36;

    public final ImageView imageView37;

    public final ImageView imageView451;

    public final ImageView imageViewColor;

    public final ImageView imageViewPic;

    public final ImageView coverImage;

    public final ImageView imageview;

    public final ImageView imgContent;

    public final ConstraintLayout itemColor;

    public final View itemDateClick;

    public final View longPressItem;

    public final ConstraintLayout itemEmoji;

    public final ConstraintLayout countdownItem;

    public final ConstraintLayout itemPicture;

    public final ConstraintLayout itemStartTime;

    public final ConstraintLayout repeatItem;

    public final TextView note;

    public final TextView tipText;

    public final NestedScrollView scrollView;

    public final SpringBackLayout springBack;

    public final SwitchCompat switch1;

    public final SwitchCompat repeatSwitch;

    public final TextView textStarttime;

    public final TextView startDateText;

    public final TextView textType;

    public final TextView typeText;

    public final TextView textView2;

    public final TextView startLabel;

    public final TextView textView36;

    public final TextView labelText;

    public final TextView textView38;

    public final TextView textView48;

    public final TextView textViewCover;

    public final TextView coverStatusText;

    public final TextView textViewEmoji;

    public final TextView emojiText;

    public final Toolbar toolbar;

    public final TextView topText;

    public final TextView endDateText;

    public final TextView topTitle;

    public final ConstraintLayout topbar;

    public final TextView tvEndTitle;

    public final TextView tvTipAge;

    public final TextView tvTipAge2;

    public final View view22;

    public final View view24;

    public final View view25;

    public final View view8;

    public final View view81;

    public ActivityDayBinding(ConstraintLayout rootLayout, MaterialButton button, View cover, TextView dateType, TextView dateType2, View dividerLabel, View dividerLoop, EditText edittext, ImageView imageView20, ImageView imageView213, ImageView imageView23, ImageView imageView24, ImageView imageView31, ImageView imageView32, ImageView imageView322, ImageView imageView34, ImageView imageView36, ImageView imageView37, ImageView imageView451, ImageView imageViewColor, ImageView imageViewPic, ImageView imageview, ImageView imgContent, ConstraintLayout itemColor, View itemDateClick, ConstraintLayout itemEmoji, ConstraintLayout itemPicture, ConstraintLayout itemStartTime, TextView note, ConstraintLayout unused29, NestedScrollView scrollView, SpringBackLayout springBack, SwitchCompat switch1, TextView textStarttime, TextView textType, TextView textView2, TextView textView36, TextView textView38, TextView textView48, TextView textViewCover, TextView textViewEmoji, Toolbar toolbar, TextView topText, TextView topTitle, ConstraintLayout topbar, TextView tvEndTitle, TextView tvTipAge, TextView tvTipAge2, View view22, View view24, View view25, View view8, View view81) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.cover = cover;
        this.emojiBackground = cover;
        this.dateType = dateType;
        this.dateTypeText = dateType;
        this.dateType2 = dateType2;
        this.dividerLabel = dividerLabel;
        this.dividerLoop = dividerLoop;
        this.edittext = edittext;
        this.titleEdit = edittext;
        this.imageView20 = imageView20;
        this.flagIcon = imageView20;
        this.imageView213 = imageView213;
        this.recordIcon = imageView213;
        this.imageView23 = imageView23;
        this.typeIcon = imageView23;
        this.imageView24 = imageView24;
        this.calendarIcon = imageView24;
        this.imageView31 = imageView31;
        this.emojiIcon = imageView31;
        this.imageView32 = imageView32;
        this.labelIcon = imageView32;
        this.imageView322 = imageView322;
        this.repeatIcon = imageView322;
        this.imageView34 = imageView34;
        this.pictureIcon = imageView34;
        this.imageView36 = imageView36;
        this.imageView37 = imageView37;
        this.imageView451 = imageView451;
        this.imageViewColor = imageViewColor;
        this.imageViewPic = imageViewPic;
        this.coverImage = imageViewPic;
        this.imageview = imageview;
        this.imgContent = imgContent;
        this.itemColor = itemColor;
        this.itemDateClick = itemDateClick;
        this.longPressItem = itemEmoji;
        this.itemEmoji = itemEmoji;
        this.countdownItem = itemStartTime;
        this.itemPicture = itemPicture;
        this.itemStartTime = itemStartTime;
        this.repeatItem = itemColor;
        this.note = note;
        this.tipText = note;
        this.scrollView = scrollView;
        this.springBack = springBack;
        this.switch1 = switch1;
        this.repeatSwitch = switch1;
        this.textStarttime = textStarttime;
        this.startDateText = textStarttime;
        this.textType = textType;
        this.typeText = textType;
        this.textView2 = textView2;
        this.startLabel = textView2;
        this.textView36 = textView36;
        this.labelText = textView36;
        this.textView38 = textView38;
        this.textView48 = textView48;
        this.textViewCover = textViewCover;
        this.coverStatusText = textViewCover;
        this.textViewEmoji = textViewEmoji;
        this.emojiText = textViewEmoji;
        this.toolbar = toolbar;
        this.topText = topText;
        this.endDateText = topText;
        this.topTitle = topTitle;
        this.topbar = topbar;
        this.tvEndTitle = tvEndTitle;
        this.tvTipAge = tvTipAge;
        this.tvTipAge2 = tvTipAge2;
        this.view22 = view22;
        this.view24 = view24;
        this.view25 = view25;
        this.view8 = view8;
        this.view81 = view81;
    }
}
