/*
 * Grid layout manager with spanCount columns that reports it cannot scroll vertically, so the
 * RecyclerView using it never scrolls its own content that way.
 */
package app.aldenix;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

public class NonScrollGridLayoutManager extends GridLayoutManager {

    public NonScrollGridLayoutManager(AldeNixActivity activity, Context context, int spanCount) {
        super(context, spanCount);

    }

    @Override
    public boolean canScrollVertically() {

        return false;
    }

}
