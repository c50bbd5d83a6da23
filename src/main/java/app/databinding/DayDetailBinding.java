package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * One class serves two layouts, and variant (0 or 2) records which constructor filled it. Object
 * fields change their class with the variant.
 */
public final class DayDetailBinding {

    // Tells which of the layouts sharing this class the views were bound from
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final Object subtitleText;

    public final Object inputText;

    public final ImageView badgeImage;

    public final ConstraintLayout footerLayout;

    public final Object refreshLayout;

    public final Object loadingBar;

    public final Object separatorView;

    public final Object listView;

    public final Object previewImage;

    public DayDetailBinding(ConstraintLayout rootLayout, TextView subtitleText, TextView inputText,
            TextView loadingBar, View previewImage, View separatorView, ImageView badgeImage,
            ConstraintLayout footerLayout, TextView listView, View refreshLayout) {
        // Variant 2: subtitleText, inputText, loadingBar and listView are TextViews, and
        // previewImage, separatorView and refreshLayout are plain Views.
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.inputText = inputText;
        this.loadingBar = loadingBar;
        this.previewImage = previewImage;
        this.separatorView = separatorView;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Both variants keep the root in the same field, so each branch returns it.
     */
    public ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public DayDetailBinding(ConstraintLayout rootLayout, IncludedLayoutBinding subtitleText, EditText inputText,
            ProgressBar loadingBar, ImageView badgeImage, ImageView previewImage, ImageView separatorView,
            RecyclerView listView, SpringBackLayout refreshLayout, ConstraintLayout footerLayout) {
        // Variant 0: subtitleText holds an IncludedLayoutBinding rather than a view, so cast it to
        // that binding type.
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.inputText = inputText;
        this.loadingBar = loadingBar;
        this.badgeImage = badgeImage;
        this.previewImage = previewImage;
        this.separatorView = separatorView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.footerLayout = footerLayout;
    }

}
