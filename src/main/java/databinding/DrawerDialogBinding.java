package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.RadiusCardView;

public final class DrawerDialogBinding extends app.databinding.ShareViewHolder {

    public final ConstraintLayout root;

    public final View backgroundBottom;

    public final View backgroundDays;

    public final View backgroundRecord;

    public final ConstraintLayout bottomFunctions;

    public final ImageView buttonCounter;

    public final ImageView buttonInbox;

    public final ImageView buttonLabel;

    public final ImageView buttonSetting;

    public final View coverTitle;

    public final View coverTitle2;

    public final View coverTitle3;

    public final TextView festivalInfoText;

    public final TextView festivalTitle;

    public final TextView historyInfo;

    public final TextView historyTitle;

    public final ImageView icon;

    public final ImageView iconFestival;

    public final ImageView iconHistory;

    public final ImageView imageView35;

    public final ImageView imageView716;

    public final ImageView imageView76;

    public final ImageView imageViewDay;

    public final ImageView imageViewRecord;

    public final RadiusCardView itemDays;

    public final ConstraintLayout itemFestival;

    public final ConstraintLayout itemHistory;

    public final RadiusCardView itemRecord;

    public final TextView nameView;

    public final TextView personInfo;

    public final ConstraintLayout personLayout;

    public final NestedScrollView scrollView;

    public final TextView textView33;

    public final TextView textViewRecord;

    public final TextView textViewRecord2;

    public final TextView titleFestival;

    public final View view26;

    public DrawerDialogBinding(ConstraintLayout root, View backgroundBottom, View backgroundDays, View backgroundRecord, ConstraintLayout bottomFunctions, ImageView buttonCounter, ImageView buttonInbox, ImageView buttonLabel, ImageView buttonSetting, View coverTitle, View coverTitle2, View coverTitle3, TextView festivalInfoText, TextView festivalTitle, TextView historyInfo, TextView historyTitle, ImageView icon, ImageView iconFestival, ImageView iconHistory, ImageView imageView35, ImageView imageView716, ImageView imageView76, ImageView imageViewDay, ImageView imageViewRecord, RadiusCardView itemDays, ConstraintLayout itemFestival, ConstraintLayout itemHistory, RadiusCardView itemRecord, TextView nameView, TextView personInfo, ConstraintLayout personLayout, NestedScrollView scrollView, TextView textView33, TextView textViewRecord, TextView textViewRecord2, TextView titleFestival, View view26) {
        this.root = root;
        this.backgroundBottom = backgroundBottom;
        this.backgroundDays = backgroundDays;
        this.backgroundRecord = backgroundRecord;
        this.bottomFunctions = bottomFunctions;
        this.buttonCounter = buttonCounter;
        this.buttonInbox = buttonInbox;
        this.buttonLabel = buttonLabel;
        this.buttonSetting = buttonSetting;
        this.coverTitle = coverTitle;
        this.coverTitle2 = coverTitle2;
        this.coverTitle3 = coverTitle3;
        this.festivalInfoText = festivalInfoText;
        this.festivalTitle = festivalTitle;
        this.historyInfo = historyInfo;
        this.historyTitle = historyTitle;
        this.icon = icon;
        this.iconFestival = iconFestival;
        this.iconHistory = iconHistory;
        this.imageView35 = imageView35;
        this.imageView716 = imageView716;
        this.imageView76 = imageView76;
        this.imageViewDay = imageViewDay;
        this.imageViewRecord = imageViewRecord;
        this.itemDays = itemDays;
        this.itemFestival = itemFestival;
        this.itemHistory = itemHistory;
        this.itemRecord = itemRecord;
        this.nameView = nameView;
        this.personInfo = personInfo;
        this.personLayout = personLayout;
        this.scrollView = scrollView;
        this.textView33 = textView33;
        this.textViewRecord = textViewRecord;
        this.textViewRecord2 = textViewRecord2;
        this.titleFestival = titleFestival;
        this.view26 = view26;
        // Day and record rows of the switch, as the two drawer click listeners read them.
        this.firstTitle = textViewRecord;
        this.secondTitle = textView33;
        this.firstCheck = backgroundRecord;
        this.secondCheck = backgroundDays;
        this.firstIcon = imageViewRecord;
        this.secondIcon = imageViewDay;
        this.primaryText = textView33;
        this.secondaryText = textViewRecord;
        this.accentImage = imageViewRecord;
        this.toolbarImage = imageViewDay;
        this.optionsLayout = backgroundDays;
        this.resultLayout = backgroundRecord;
        // The history card.
        this.titleText = historyTitle;
        this.yearsText = historyInfo;
        this.coverImage = iconHistory;
        this.skeletonTitle = coverTitle;
        this.skeletonSubtitle = coverTitle2;
        this.skeletonImage = coverTitle3;
    }
}
