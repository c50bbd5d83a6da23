/*
 * Maps page selection in a ViewPager to the activity's views: page 0 shows data, page 1 shows
 * media, and any other index shows backup. Scroll callbacks do nothing.
 */
package app.sync;

import androidx.viewpager.widget.ViewPager;

import com.elderex.days.sycn.sycnActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	public final sycnActivity activity;

	public PageChangeListener(sycnActivity activity) {
		
		this.activity=activity;
		
	}

	@Override public void onPageSelected(int position) {
		if (position == 0) {
			activity.changeToData(null);
		} else if (position == 1) {
			activity.changeToMedia(null);
		} else {
			activity.changeToBackup(null);
		}
	}
	
	@Override public void onPageScrollStateChanged(int p1) {
	}

	@Override public void onPageScrolled(int p1, float p2, int p3) {
	}
	
}
