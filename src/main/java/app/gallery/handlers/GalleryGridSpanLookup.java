/*
 * Tells the 3-column grid how many columns each item spans: items of type 8, 9, 11 or 12 take 3
 * columns, and every other type takes 1.
 */
package app.gallery.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * 3列网格布局的跨度查找器
 */
public class GalleryGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final galleryCircleActivity activity;

    public GalleryGridSpanLookup(galleryCircleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // 类型为 8、9、11、12 的项占满一行
        if (activity.items.get(position).getType() != 9 && activity.items.get(position).getType() != 8 && activity.items.get(position).getType() != 11 && activity.items.get(position).getType() != 12) {
            return 1;
        } else {
            return 3;
        }
    }
}
