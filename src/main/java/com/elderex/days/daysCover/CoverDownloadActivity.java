/*
 * Hosts the cover chooser: a tabbed pager with one cover list per category, plus the local covers
 * already on disk. onCreate binds views by hand and rebuilds the shared KeyboardUtils.coverList
 * from database rows whose files still exist. It then starts a CategoryLoader thread and sets up
 * the downloader. setTabs later builds one CoverListFragment per entry of categories and titles
 * the tabs from pendingNames, so both lists must be filled before it runs. The fragments list is
 * kept here, and CoverPagerAdapter reads both its count and its instances from it.
 */
package com.elderex.days.daysCover;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.upload.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixuea.android.downloader.DownloadService;
import com.elderex.days.R;
import com.elderex.days.database.pic_cover;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

import app.activityresult.CallbackDispatcher;
import app.activityresult.IntentLauncher;
import app.cover.CategoryItem;
import app.cover.CategoryLoader;
import app.cover.TabSelectedListener;
import app.seek.ListenerDispatcher;
import com.google.android.material.tabs.TabLayoutMediator;
import databinding.ActivityCoverDownloadBinding;
import app.listener.SwitchClickListener;

import config.AppPaths;

import ui.KeyboardUtils;

import com.ixuea.android.downloader.callback.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CoverDownloadActivity extends BaseActivity {


    public List<CategoryItem> categories;
    public Handler handler = new Handler();
    /**
     * Tab titles, read by position in setTabs; needs an entry for every category position.
     */
    public ArrayList<String> pendingNames;
    /**
     * 下载器
     */
    public DownloadManager downloader;


    public static final int FIRST_INDEX = 0;
    /**
     * Filled by setTabs and read by CoverPagerAdapter, which returns these exact instances as
     * pages.
     */
    public List<CoverListFragment> fragments = new ArrayList<>();
    public ActivityCoverDownloadBinding binding;


    public CoverDownloadActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardUtils.applyTheme(this);
        // 使用 ViewBinding 初始化视图
        View view = getLayoutInflater().inflate(R.layout.activity_cover_download, null, false);
        ActivityCoverDownloadBinding viewBinding = null;
        // id tracks the view currently being looked up. When a lookup fails, the labeled block is
        // left early with viewBinding still null, and the exception names that first missing view.
        int id = R.id.AppbarLayout;
        findViews:
        {
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChild(view, R.id.AppbarLayout);
            if (appBarLayout == null) break findViews;
            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChild(view, R.id.coordinatorLayout);
            if (coordinatorLayout == null) break findViews;
            id = R.id.tablayout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChild(view, R.id.tablayout);
            if (tabLayout == null) break findViews;
            id = R.id.toolBar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChild(view, R.id.toolBar);
            if (toolbar == null) break findViews;
            id = R.id.viewpager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChild(view, R.id.viewpager);
            if (viewPager == null) break findViews;
            viewBinding = new ActivityCoverDownloadBinding((ConstraintLayout) view, appBarLayout, coordinatorLayout,
                    tabLayout, toolbar, viewPager);
        }
        if (viewBinding == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        setContentView(binding.getRoot());

        // Clears the first-visit flag: it is read with a default of true, written false once, and
        // stays false after that.
        if (MMKV.defaultMMKV().decodeBool("firstLoadCover", true)) {
            MMKV.defaultMMKV().encode("firstLoadCover", false);
        }

        //初始化本地图片列表
        KeyboardUtils.coverList = new ArrayList<>();
        //检测目录是否存在
        if (!new File(AppPaths.coverDir).exists()) {
            //自动创建目录
            new File(AppPaths.coverDir).mkdirs();
        }
        //获取本地封面列表
        List<pic_cover> picList = LitePal.where("use_times is not null").find(pic_cover.class);
        // Only rows with use_times set are considered, and rows with a null localUrl are skipped.
        // When a row's file is gone, its path is blanked in the database (updated by id) and the
        // row is left out, so coverList holds only covers whose files were found.
        for (pic_cover pic_cover : picList) {
            if (pic_cover.getLocalUrl() != null) {
                if (!new File(pic_cover.getLocalUrl()).exists()) {
                    //清除失效的路径
                    pic_cover.setLocalUrl("");
                    pic_cover.update(pic_cover.getId());
                } else {
                    KeyboardUtils.coverList.add(pic_cover);
                }
            }
        }


        //加载分类信息
        new CategoryLoader(this).start();


        //设置toolbar
        binding.toolBar.setNavigationOnClickListener(new SwitchClickListener(this, 2));
        binding.toolBar.setOnMenuItemClickListener(new CallbackDispatcher(this, 5));

        //初始化下载器
        downloader = DownloadService.getDownloadManager(this.getApplicationContext());


    }


    //关闭当前界面
    public void FinishActivity(View view) {
        // finish runs first. The close animation override then applies only when the
        // "activity_animal" setting is on (default off); otherwise the system transition is used.
        this.finish();
        //显示关闭动画
        if (MMKV.defaultMMKV().decodeBool("activity_animal", false)) {
            overridePendingTransition(0, R.anim.activity_close_collection);
        }
    }

    //返回键的回调
    @Override
    public void onBackPressed() {
        // Back goes through the same path as the close button, so the animation setting applies to
        // it too.
        FinishActivity(null);
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //强制刷新界面
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            // Caches the current mode, so recreate runs only when the night mode actually changed
            // and not on other configuration changes such as rotation.
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }

    /**
     * One cover list per category, in category order, each under a tab named from pendingNames.
     * A cover picked in any list is handed to downloadCover.
     */
    public void setTabs() {
        // Cleared first so that calling setTabs again does not append a second set of fragments.
        fragments.clear();
        for (CategoryItem item : categories) {
            CoverListFragment fragment = new CoverListFragment(item);
            fragment.listener = new ListenerDispatcher(this, 7);
            fragments.add(fragment);
        }
        // The adapter reads fragments, so the loop above must be done before it is set. categories
        // must also be non-empty, because the offscreen limit below would then be 0, which
        // ViewPager2 rejects.
        binding.viewPager.setAdapter(new CoverPagerAdapter(getSupportFragmentManager(), getLifecycle()));
        // Every list is attached from the start (a tab's covers load only once it is selected).
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // pendingNames.get(position) is called for every page, so a shorter pendingNames throws
        // IndexOutOfBoundsException.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(pendingNames.get(position))).attach();
        // After attach: the first tab's selection there comes before the lists are attached (本地 loads by itself).
        binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    /**
     * Returns the fragments built in setTabs instead of creating new ones, so the page at a
     * position is the same instance that got its listener there.
     */
    public class CoverPagerAdapter extends FragmentStateAdapter {

        public CoverPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

    }

}
