/*
 * Pager listener that reacts only to page selection. When page 1 is selected and albumSwitching is
 * false, it posts a UI task with tag 18 after 200 ms; scroll callbacks do nothing.
 */
package app.events2;

import androidx.viewpager.widget.ViewPager;

import com.elderex.days.main.MainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Both conditions must hold, so selecting page 1 while albumSwitching is true posts
        // nothing.
        if (position == 1 && !this.activity.albumSwitching) {
            this.activity.rootView.postDelayed(new app.dispatch.UiResultTask(this, 18), 200L);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
