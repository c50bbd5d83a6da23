package gallery;

import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.github.chrisbanes.photoview.OnScaleChangedListener;

/**
 * Zoom of one page of the picture browser: the page is marked as zoomed in pageScales.
 */
public class ScaleListener implements OnScaleChangedListener {
    public final galleryPicturesBrowseActivity.PictureBrowseAdapter adapter;
    public final int position;
    public final int kind;

    public ScaleListener(galleryPicturesBrowseActivity.PictureBrowseAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        adapter.outer.pageScales.put(position, 1);
    }
}
