/*
 * Holds the views of two layouts, chosen by constructor. Variant 2 takes plain TextViews and
 * Views. Variant 0 takes the inbox screen's search field, progress bar, list, spring-back
 * container and an included header binding. inflate builds variant 0 from activity_inbox through
 * ViewFinder.findChildViewById, checking each required id in order and throwing with the first
 * missing one. The Object fields change class with variant, so casts must follow it; headerView is
 * set only in variant 0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ViewFinder;

import com.elderex.days.R;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class DayDetailBinding {

    // Tells which of the layouts sharing this class the views were bound from
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    /**
     * A TextView in variant 2 and an IncludedLayoutBinding in variant 0. Likewise, loadingBar is a
     * TextView or a ProgressBar, separatorView a View or an ImageView, and listView a TextView or
     * a RecyclerView.
     */
    public final Object inputText;

    public final ImageView badgeImage;

    public final ConstraintLayout footerLayout;

    public final View refreshLayout;

    public final Object loadingBar;

    public final Object separatorView;

    public final Object listView;

    public final View previewImage;

    // The included header of the inbox layout (variant 0); inputText holds the same binding.
    public IncludedLayoutBinding headerView;

    /**
     * The variant 2 constructor; it leaves headerView null.
     */
    public DayDetailBinding(ConstraintLayout rootLayout, TextView subtitleText, TextView inputText,
            TextView loadingBar, View previewImage, View separatorView, ImageView badgeImage,
            ConstraintLayout footerLayout, TextView listView, View refreshLayout) {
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
     * Every branch returns rootLayout, so the result does not depend on variant and equals
     * getRootView.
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

    public DayDetailBinding(ConstraintLayout rootLayout, IncludedLayoutBinding inputText, EditText subtitleText,
            ProgressBar loadingBar, ImageView badgeImage, ImageView previewImage, ImageView separatorView,
            RecyclerView listView, SpringBackLayout refreshLayout, ConstraintLayout footerLayout) {
        // Variant 0: inputText holds an IncludedLayoutBinding rather than a view, so cast it to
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
        // Assigned from the parameter typed IncludedLayoutBinding, so headerView gives the same
        // object as inputText without a cast.
        this.headerView = inputText;
    }

    /**
     * Builds variant 0 from activity_inbox. Every listed id must resolve, or this throws a
     * NullPointerException naming the first one missing.
     */
    public static DayDetailBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root stays detached and the layout_ attributes of its
        // root element are ignored.
        View root = inflater.inflate(R.layout.activity_inbox, null, false);
        int id;
        // id tracks the lookup under way. A break leaves the block, and the throw below reports
        // that id by its resource name.
        missingId: {
            id = R.id.empty;
            View emptyView = ViewFinder.findChildViewById(root, R.id.empty);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.et_search;
            EditText searchInput = (EditText) ViewFinder.findChildViewById(root, R.id.et_search);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.ic_load;
            ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(root, R.id.ic_load);
            if (loadingBar == null) {
                break missingId;
            }
            id = R.id.imageView27;
            ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(root, R.id.imageView27);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.imageView57;
            ImageView separatorView = (ImageView) ViewFinder.findChildViewById(root, R.id.imageView57);
            if (separatorView == null) {
                break missingId;
            }
            // The clear button, shown while a search text is entered.
            id = R.id.img_cancel;
            ImageView previewImage = (ImageView) ViewFinder.findChildViewById(root, R.id.img_cancel);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(root, R.id.recyclerView);
            if (listView == null) {
                break missingId;
            }
            id = R.id.scrollView;
            // The cast throws ClassCastException when scrollView exists but is not a
            // SpringBackLayout; only a null lookup reaches the missing-view message.
            SpringBackLayout refreshLayout = (SpringBackLayout) ViewFinder.findChildViewById(root, R.id.scrollView);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.topLayout;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.topLayout);
            if (footerLayout == null) {
                break missingId;
            }
            // root must itself be a ConstraintLayout for this cast. The empty view goes through
            // IncludedLayoutBinding.bind, and the resulting binding fills both inputText and
            // headerView.
            return new DayDetailBinding((ConstraintLayout) root, IncludedLayoutBinding.bind(emptyView), searchInput,
                    loadingBar, badgeImage, previewImage, separatorView, listView, refreshLayout, footerLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Same result as getRoot.
     */
    public ConstraintLayout getRootView() {
        return rootLayout;
    }
}
