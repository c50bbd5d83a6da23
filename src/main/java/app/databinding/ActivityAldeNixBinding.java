/*
 * Inflates the activity_post_records layout and keeps typed references to its views for a
 * post-editing screen. inflate looks up each required id in a fixed order through
 * ViewFinder.findTag, and tracks the id being tried so that the first missing view ends the
 * labeled block and is reported by resource name in a NullPointerException. When every lookup
 * succeeds, it passes all views to the constructor by position. The constructor stores part of
 * them, several under second or third names, so one view can be reached through more than one
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;

public final class ActivityAldeNixBinding {

    /**
     * The inflated root. After inflate it is the same object as rootLayout, and the constructor
     * searches it for bottomBar.
     */
    public final ConstraintLayout rootView;

    public final MaterialButton postButton;

    public final EditText contentEditText;

    public final ImageView locationIcon;

    public final ConstraintLayout albumItemLayout;

    public final ConstraintLayout dateItemLayout;

    public final ConstraintLayout timeItemLayout;

    public final ConstraintLayout tipsLayout;

    public final ConstraintLayout rootLayout;

    public final RecyclerView imagesRecycler;

    public final TextView textView55;

    public final TextView albumTitleText;

    public final TextView dateTitleText;

    public final TextView timeTitleText;

    public final ConstraintLayout topBarLayout;

    public final TextView albumLabel;

    public final TextView locationLabel;

    public final View separatorView;

    // The names the two activities and their listeners use for the views above.
    public final MaterialButton buttonSend;

    /**
     * The same EditText as contentEditText and editContent, so text set through any of the three
     * names is seen through the others.
     */
    public final EditText contentEdit;

    public final EditText editContent;

    public final TextView albumTitle;

    public final TextView dayName;

    public final TextView locationText;

    public final TextView timeText;

    /**
     * Holds the title_location TextView, the same object as locationTitleText; the title_date view
     * is reached through dayName and dateTitleText.
     */
    public final TextView dateText;

    public final TextView locationTitleText;

    public final ConstraintLayout locationItemLayout;

    /**
     * The item_location row, the same object as locationItemLayout.
     */
    public final ConstraintLayout locationButton;

    /**
     * The layout_tips view, the same object as tipsLayout.
     */
    public final ConstraintLayout revealLayout;

    // The storage tip bar inside layout_content, grown and shrunk through its LinearLayout params.
    public final View bottomBar;

    /**
     * Either returns a binding with every required view found or throws; it never returns null or
     * a partly filled binding.
     */
    public static ActivityAldeNixBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached and ignores the layout_
        // attributes of its root element, so the caller must attach getRoot() itself.
        View root = inflater.inflate(R.layout.activity_post_records, null, false);
        int id;
        // id always holds the id of the lookup in progress. Any break out of this block lands on
        // the throw below, which names that id.
        missingId: {
            // Each step assigns id before its lookup, so a break reports the view that was just
            // tried rather than the previous one.
            id = R.id.button_back;
            ImageView backButton = (ImageView) ViewFinder.findTag(root, R.id.button_back);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.button_post;
            // This cast throws ClassCastException, not the missing-view NullPointerException, when
            // the id exists but names a view of another class; the same holds for every cast here.
            MaterialButton postButton = (MaterialButton) ViewFinder.findTag(root, R.id.button_post);
            if (postButton == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText contentEditText = (EditText) ViewFinder.findTag(root, R.id.editText);
            if (contentEditText == null) {
                break missingId;
            }

            id = R.id.ic_album;
            ImageView albumIcon = (ImageView) ViewFinder.findTag(root, R.id.ic_album);
            if (albumIcon == null) {
                break missingId;
            }

            id = R.id.ic_date;
            ImageView dateIcon = (ImageView) ViewFinder.findTag(root, R.id.ic_date);
            if (dateIcon == null) {
                break missingId;
            }

            id = R.id.ic_location;
            ImageView locationIcon = (ImageView) ViewFinder.findTag(root, R.id.ic_location);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.imageView10;
            // Every lookup in this block is required: a missing view aborts inflate whichever
            // fields the constructor later fills from it.
            ImageView imageView10 = (ImageView) ViewFinder.findTag(root, R.id.imageView10);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView103;
            ImageView imageView103 = (ImageView) ViewFinder.findTag(root, R.id.imageView103);
            if (imageView103 == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView imageView15 = (ImageView) ViewFinder.findTag(root, R.id.imageView15);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.imageView55;
            ImageView imageView55 = (ImageView) ViewFinder.findTag(root, R.id.imageView55);
            if (imageView55 == null) {
                break missingId;
            }

            id = R.id.imageView56;
            ImageView imageView56 = (ImageView) ViewFinder.findTag(root, R.id.imageView56);
            if (imageView56 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = (ImageView) ViewFinder.findTag(root, R.id.imageView9);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.imageView_album;
            ImageView imageViewAlbum = (ImageView) ViewFinder.findTag(root, R.id.imageView_album);
            if (imageViewAlbum == null) {
                break missingId;
            }

            id = R.id.information;
            LinearLayout contentBackgroundLayout = (LinearLayout) ViewFinder.findTag(root, R.id.information);
            if (contentBackgroundLayout == null) {
                break missingId;
            }

            id = R.id.item_album;
            ConstraintLayout albumItemLayout = (ConstraintLayout) ViewFinder.findTag(root, R.id.item_album);
            if (albumItemLayout == null) {
                break missingId;
            }

            id = R.id.item_date;
            ConstraintLayout dateItemLayout = (ConstraintLayout) ViewFinder.findTag(root, R.id.item_date);
            if (dateItemLayout == null) {
                break missingId;
            }

            id = R.id.item_location;
            ConstraintLayout locationItemLayout = (ConstraintLayout) ViewFinder.findTag(root, R.id.item_location);
            if (locationItemLayout == null) {
                break missingId;
            }

            id = R.id.item_time;
            ConstraintLayout timeItemLayout = (ConstraintLayout) ViewFinder.findTag(root, R.id.item_time);
            if (timeItemLayout == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout topContainer = (LinearLayout) ViewFinder.findTag(root, R.id.layout_content);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.layout_tips;
            ConstraintLayout tipsLayout = (ConstraintLayout) ViewFinder.findTag(root, R.id.layout_tips);
            if (tipsLayout == null) {
                break missingId;
            }
            // The root is taken without a lookup. The root element of activity_post_records must
            // be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) root;

            id = R.id.rcv_img;
            RecyclerView imagesRecycler = (RecyclerView) ViewFinder.findTag(root, R.id.rcv_img);
            if (imagesRecycler == null) {
                break missingId;
            }

            id = R.id.textView39;
            TextView textView39 = (TextView) ViewFinder.findTag(root, R.id.textView39);
            if (textView39 == null) {
                break missingId;
            }

            id = R.id.textView55;
            TextView textView55 = (TextView) ViewFinder.findTag(root, R.id.textView55);
            if (textView55 == null) {
                break missingId;
            }

            id = R.id.title_album;
            TextView albumTitleText = (TextView) ViewFinder.findTag(root, R.id.title_album);
            if (albumTitleText == null) {
                break missingId;
            }

            id = R.id.title_date;
            TextView dateTitleText = (TextView) ViewFinder.findTag(root, R.id.title_date);
            if (dateTitleText == null) {
                break missingId;
            }

            id = R.id.title_location;
            TextView locationTitleText = (TextView) ViewFinder.findTag(root, R.id.title_location);
            if (locationTitleText == null) {
                break missingId;
            }

            id = R.id.title_time;
            TextView timeTitleText = (TextView) ViewFinder.findTag(root, R.id.title_time);
            if (timeTitleText == null) {
                break missingId;
            }

            id = R.id.topBar;
            ConstraintLayout topBarLayout = (ConstraintLayout) ViewFinder.findTag(root, R.id.topBar);
            if (topBarLayout == null) {
                break missingId;
            }

            id = R.id.tv_album;
            TextView albumLabel = (TextView) ViewFinder.findTag(root, R.id.tv_album);
            if (albumLabel == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView dateLabel = (TextView) ViewFinder.findTag(root, R.id.tv_date);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.tv_ll2;
            TextView tvLl2 = (TextView) ViewFinder.findTag(root, R.id.tv_ll2);
            if (tvLl2 == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView locationLabel = (TextView) ViewFinder.findTag(root, R.id.tv_location);
            if (locationLabel == null) {
                break missingId;
            }

            id = R.id.view0;
            View view0 = ViewFinder.findTag(root, R.id.view0);
            if (view0 == null) {
                break missingId;
            }

            id = R.id.view23;
            View separatorView = ViewFinder.findTag(root, R.id.view23);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewFinder.findTag(root, R.id.view3);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewFinder.findTag(root, R.id.view5);
            if (view5 == null) {
                break missingId;
            }

            // Arguments match the constructor by position only, and many neighbours share a type,
            // so a swapped pair still compiles. rootLayout is passed first and again as the
            // twenty-second argument, which is why rootView and rootLayout end up identical.
            return new ActivityAldeNixBinding(rootLayout, backButton, postButton, contentEditText, albumIcon,
                    dateIcon, locationIcon, imageView10, imageView103, imageView15, imageView55, imageView56,
                    imageView9, imageViewAlbum, contentBackgroundLayout, albumItemLayout, dateItemLayout,
                    locationItemLayout, timeItemLayout, topContainer, tipsLayout, rootLayout, imagesRecycler,
                    textView39, textView55, albumTitleText, dateTitleText, locationTitleText, timeTitleText,
                    topBarLayout, albumLabel, dateLabel, tvLl2, locationLabel, view0, separatorView, view3, view5);
        }
        // getResourceName gives the full name in the form package:id/entry. For a missing
        // button_post, for example, the message ends with id/button_post.
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    /**
     * Stores the given references as they are, with no null checks.
     */
    public ActivityAldeNixBinding(ConstraintLayout rootView, ImageView backButton, MaterialButton postButton,
            EditText contentEditText, ImageView albumIcon, ImageView dateIcon, ImageView locationIcon,
            ImageView imageView10, ImageView imageView103, ImageView imageView15, ImageView imageView55,
            ImageView imageView56, ImageView imageView9, ImageView imageViewAlbum,
            LinearLayout contentBackgroundLayout, ConstraintLayout albumItemLayout, ConstraintLayout dateItemLayout,
            ConstraintLayout locationItemLayout, ConstraintLayout timeItemLayout, LinearLayout topContainer,
            ConstraintLayout tipsLayout, ConstraintLayout rootLayout, RecyclerView imagesRecycler,
            TextView textView39, TextView textView55, TextView albumTitleText, TextView dateTitleText,
            TextView locationTitleText, TextView timeTitleText, ConstraintLayout topBarLayout, TextView albumLabel,
            TextView dateLabel, TextView tvLl2, TextView locationLabel, View view0, View separatorView, View view3,
            View view5) {
        this.rootView = rootView;
        this.postButton = postButton;
        this.contentEditText = contentEditText;
        this.locationIcon = locationIcon;
        this.albumItemLayout = albumItemLayout;
        this.dateItemLayout = dateItemLayout;
        this.timeItemLayout = timeItemLayout;
        this.tipsLayout = tipsLayout;
        this.rootLayout = rootLayout;
        this.imagesRecycler = imagesRecycler;
        this.textView55 = textView55;
        this.albumTitleText = albumTitleText;
        this.dateTitleText = dateTitleText;
        this.timeTitleText = timeTitleText;
        this.topBarLayout = topBarLayout;
        this.albumLabel = albumLabel;
        this.locationLabel = locationLabel;
        this.separatorView = separatorView;
        // Alias fields follow. Each is assigned an argument already stored above, so both names
        // refer to the same view object.
        this.buttonSend = postButton;
        this.contentEdit = contentEditText;
        this.editContent = contentEditText;
        this.albumTitle = albumTitleText;
        this.dayName = dateTitleText;
        // locationText is the tv_location label. The title_location view goes to dateText and
        // locationTitleText instead.
        this.locationText = locationLabel;
        this.timeText = timeTitleText;
        this.dateText = locationTitleText;
        this.locationTitleText = locationTitleText;
        this.locationItemLayout = locationItemLayout;
        this.locationButton = locationItemLayout;
        this.revealLayout = tipsLayout;
        // Unlike the other views, bottom_bar is found with the standard findViewById on the
        // rootView argument and is not checked. bottomBar is therefore null when the layout has no
        // such view, and rootView must be non-null here.
        this.bottomBar = rootView.findViewById(R.id.bottom_bar);
    }

    /**
     * Returns rootLayout. After inflate this is the same object as rootView, but the two can
     * differ in a binding built directly through the constructor.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
