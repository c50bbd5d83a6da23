/*
 * Shows a scrollable list of apps from a remote list file. Each row has an icon, a title, a
 * subtitle and one action button. onCreate builds the binding by hand, sets the content and then
 * starts an ApiClient GET whose AppListCallback receives the activity. AppsAdapter reads the
 * shared items list, so whatever fills items drives both the row count and each bind. Button
 * clicks go to DispatchClickListener along with the adapter, holder and item. When
 * onConfigurationChanged sees a night-mode change, it updates the shared static flag and recreates
 * the activity.
 */
package com.elderex.days.setting.us;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import base.BaseActivity;

import app.activityresult.IntentLauncher;

import app.click2.DispatchClickListener;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;
import com.elderex.days.application;
import com.makeramen.roundedimageview.RoundedImageView;

import config.AppPaths;

import databinding.ActivityAppsBinding;
import databinding.ItemAppsBinding;

import ui.KeyboardUtils;

import java.util.ArrayList;

import app.net.ApiClient;

public class appsActivity extends BaseActivity {
    public ActivityAppsBinding binding;

    {
        // Instance initializer: it runs during construction, before onCreate, and hands the
        // activity to IntentLauncher; the created object is not kept in a field.
        new IntentLauncher(this);
    }

    /**
     * Row model read by onBindViewHolder: title and subtitle fill the two text views, imageUrl
     * goes to Glide, and installed helps choose the button label.
     */
    public class AppItem {
        public String title;
        public String subtitle;
        public String imageUrl;
        public String packageName;
        public boolean installed;
        public boolean enabled;

        public AppItem(String title, String subtitle, int sort_tw, String filter, String images, String packageName, boolean installed, boolean enabled) {
            this.title = title;
            this.subtitle = subtitle;
            this.imageUrl = images;
            this.packageName = packageName;
            this.installed = installed;
            this.enabled = enabled;
        }
    }

    /**
     * Backing list for AppsAdapter: its size is the row count and positions index it directly, so
     * it must hold an entry for every position the adapter reports.
     */
    public ArrayList<AppItem> items = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Each item's title is compared with this by equals, so only an exact match gets the self
     * label; item titles must not be null or the comparison throws.
     */
    public String selfAppTitle = "朝花夕拾"; // 用于识别自己的应用标题

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before inflation, so whatever it sets on the activity is already in effect when the
        // layout's views are created.
        KeyboardUtils.applyTheme(this);

        View view = getLayoutInflater().inflate(R.layout.activity_apps, null, false);
        // id always holds the ID currently being looked up, so a null lookup makes the exception
        // below name exactly that view; for example, a missing recyclerView reports
        // R.id.recyclerView's resource name.
        int id = R.id.button_back;
        ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(view, R.id.button_back);
        if (buttonBack != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        id = R.id.topBar;
                        ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topBar);
                        if (topBar != null) {
                            binding = new ActivityAppsBinding((ConstraintLayout) view, buttonBack, progressBar, recyclerView, title, topBar);
                            setContentView(binding.getRoot());
                            // The request starts only after setContentView, so the callback, which
                            // is given this activity, finds binding already assigned.
                            ApiClient.getInstance().get("https://www.apphost.example/app/apps.ini", new AppListCallback(this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; the layout does not match the
        // binding, so the activity fails at once instead of running with missing views.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Raw-typed adapter over items. onCreateViewHolder builds only AppViewHolder instances, and
     * onBindViewHolder relies on that by casting back.
     */
    public class AppsAdapter extends RecyclerView.Adapter {
        public final appsActivity activity = appsActivity.this;

        // 创建 ViewHolder
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params while leaving attachment to RecyclerView, which requires this.
            View view = LayoutInflater.from(appsActivity.this).inflate(R.layout.item_apps, parent, false);
            int id = R.id.button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button);
            if (button != null) {
                id = R.id.divider12;
                View divider = ViewBindings.findChildViewById(view, R.id.divider12);
                if (divider != null) {
                    id = R.id.icon;
                    RoundedImageView icon = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.icon);
                    if (icon != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.size;
                        TextView size = (TextView) ViewBindings.findChildViewById(view, R.id.size);
                        if (size != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                // The inflated root fills two constructor slots of
                                // ItemAppsBinding.
                                ItemAppsBinding binding = new ItemAppsBinding(root, button, divider, icon, root, size, title);
                                return new AppViewHolder(binding);
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            // The cast holds because onCreateViewHolder only returns AppViewHolder. Glide shows
            // the placeholder until item.imageUrl loads; in night mode it caches only the source
            // data on disk (DATA), otherwise both source and transformed images (ALL).
            AppViewHolder holder = (AppViewHolder) viewHolder;
            // 获取当前项
            AppItem item = items.get(position);

            // 使用 Glide 加载图片
            Glide.with(appsActivity.this)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.background_load_placeholder)
                    .diskCacheStrategy(application.isNightMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(holder.binding.icon);

            // 设置标题和描述信息
            holder.binding.title.setText(item.title);
            holder.binding.size.setText(item.subtitle);

            // 设置按钮文本
            if (item.title.equals(selfAppTitle)) {
                // Order matters here: the self-title check comes first, so the app's own row gets
                // this label even when installed is true. Other installed rows get the open label,
                // and the rest get download. The click listener is replaced on every bind, so a
                // recycled holder never keeps the previous item.
                holder.binding.button.setText("好评");
            } else if (item.installed) {
                holder.binding.button.setText("打开");
            } else {
                holder.binding.button.setText("下载");
            }

            // 绑定按钮事件
            holder.binding.button.setOnClickListener(new DispatchClickListener(AppsAdapter.this, holder, item, 5));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the row binding so each bind reaches its views without lookups.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ItemAppsBinding binding;

            public AppViewHolder(ItemAppsBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * AppPaths.nightMode is a static shared with the sibling activities. It is compared with the
     * current mode and, only when they differ, updated before recreate(), so later changes compare
     * against the new mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查夜间模式是否变化
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    /**
     * Its View parameter matches the click-handler signature; it only finishes the activity.
     */
    public void back(View view) {
        finish();
    }

}
