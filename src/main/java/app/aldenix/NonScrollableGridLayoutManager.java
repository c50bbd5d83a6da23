package app.aldenix;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

/**
 * Grid layout manager whose h() override always answers false.
 */
public class NonScrollableGridLayoutManager extends GridLayoutManager {
    public NonScrollableGridLayoutManager(AldeNixActivity_shortcut aldeNixActivity, Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
