package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.myViews.CenterImage;

public final class ItemAlbumShotsBinding {

    public final ConstraintLayout root;

    public final CenterImage img1;

    public final CenterImage img2;

    public final CenterImage img3;

    public final CenterImage img4;

    public final Object itemLayout;

    public final LinearLayout linearLayoutBottom;

    public final LinearLayout linearLayoutTop;

    public final LinearLayout pics;

    public final TextView size;

    public final TextView title;

    public ItemAlbumShotsBinding(ConstraintLayout root, CenterImage img1, CenterImage img2, CenterImage img3, CenterImage img4, ConstraintLayout itemLayout, LinearLayout linearLayoutBottom, LinearLayout linearLayoutTop, LinearLayout pics, TextView size, TextView title) {
        this.root = root;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.itemLayout = itemLayout;
        this.linearLayoutBottom = linearLayoutBottom;
        this.linearLayoutTop = linearLayoutTop;
        this.pics = pics;
        this.size = size;
        this.title = title;
    }
}
