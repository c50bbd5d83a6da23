/*
 * Reacts to tab selection on the cover download screen. It starts loading in the fragment at the
 * chosen tab's index, and shows the delete toolbar action only on tab 0. CategoryLoader puts the
 * local category at tab 0.
 */
package app.cover;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.elderex.days.R;
import com.elderex.days.daysCover.CoverDownloadActivity;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {


    public final CoverDownloadActivity activity;

    public TabSelectedListener(CoverDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The fragments list is indexed by tab position, so it must line up with the tab order.
        activity.fragments.get(tab.getPosition()).startLoading();
        //管理按钮是否显示
        Toolbar toolbar = activity.binding.toolbar;
        MenuItem item = toolbar.getMenu().findItem(R.id.delete);
        // Delete is visible only at position 0, the local tab, and hidden on every other tab.
        item.setVisible(tab.getPosition() == 0);
    }


}
