package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;
import com.elderex.days.R;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class SimpleItemBinding {

    public final ConstraintLayout headerView;

    public final SpringBackLayout refreshLayout;

    public SimpleItemBinding(ConstraintLayout headerView, SpringBackLayout refreshLayout) {
        this.headerView = headerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Every listed id must resolve under the inflated root, or this throws a NullPointerException naming
     * the first one missing. When attachToParent is true, parent must not be null.
     */
    public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.refreshLayout;
            SpringBackLayout refreshLayout = (SpringBackLayout) ViewFinder.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new SimpleItemBinding((ConstraintLayout) root, refreshLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public View getRootView() {
        return headerView;
    }
}
