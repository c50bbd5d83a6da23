package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class ActivityEmojiDownloadBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView buttonBack;

    public final ImageView imageView11;

    public final NestedScrollView nestedScrollView;

    public final RecyclerView recyclerView;

    public final SpringBackLayout springLayout;

    public final TextView infoText;

    public final TextView titleView;

    public final ConstraintLayout titleLayout;

    public ActivityEmojiDownloadBinding(ConstraintLayout rootLayout, ImageView buttonBack, ImageView imageView11, NestedScrollView nestedScrollView, RecyclerView recyclerView, SpringBackLayout springLayout, TextView infoText, TextView titleView, ConstraintLayout titleLayout) {
        this.rootLayout = rootLayout;
        this.buttonBack = buttonBack;
        this.imageView11 = imageView11;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.springLayout = springLayout;
        this.infoText = infoText;
        this.titleView = titleView;
        this.titleLayout = titleLayout;
    }
}
