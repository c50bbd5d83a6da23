/*
 * Keeps the browser's currentIndex in step with the view pager; a page selection updates it and
 * forwards to the activity's page handler.
 */
package app.gallery;

import androidx.viewpager.widget.ViewPager;

import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.myViews.NoScrollViewPager;

/**
 * 页面改变监听器
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final galleryPicturesBrowseActivity activity;

    public PageChangeListener(galleryPicturesBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE; once scrolling settles, the index is re-read
        // from the pager so it matches even if no selection callback updated it.
        if (state == 0) {
            if (activity.binding.viewPager.getCurrentItem() != activity.currentIndex) {
                activity.currentIndex = activity.binding.viewPager.getCurrentItem();
            }
        }
    }
}
