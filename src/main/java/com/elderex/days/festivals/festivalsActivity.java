/*
 * Lists festivals in a RecyclerView that uses three row layouts, chosen by each entry's view type:
 * festival rows, a header, and section title rows. The adapter reads every row, id and view type
 * by position from the public festivals list, which starts empty. onCreate does not fill that list
 * itself; after binding the views, reading the "box" extra and taking the current Calendar, it
 * starts FestivalLoadThread with this activity. changeType opens a three-entry bottom chooser
 * whose choice is handled by ListenerDispatcher. Row clicks and long clicks are passed to separate
 * listener objects with codes 0 and 1.
 */
package com.elderex.days.festivals;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ViewFinder;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.box;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;


import base.BaseActivity;

import app.playback.ColorListHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.databinding.ActivityFestivalsBinding;
import app.databinding.HeaderFestivalBinding;
import app.databinding.ItemFestivalBinding;
import app.databinding.ItemFestivalTitleBinding;

import app.days.listener.ItemLongClickListener;

import app.seek.ListenerDispatcher;


import festivalutils.FestivalClickListener;

import ui.KeyboardUtils;

import app.errorview.BindingHolder;

import app.activityresult.IntentLauncher;

import model.ChooseItem;

import com.lxj.xpopup.core.PopupInfo;

import display.DisplayUtil;

import config.AppPaths;

public class festivalsActivity extends BaseActivity {

    public ActivityFestivalsBinding binding;
    /**
     * Backing list for FestivalAdapter: positions, ids and view types are all read from it.
     */
    public List<festival> festivals = new ArrayList<>();
    /**
     * Set to the current time in onCreate before the loader thread starts.
     */
    public Calendar calendar;
    /**
     * Read from the "box" extra; getSerializableExtra returns null when the extra is absent.
     */
    public box box;
    public FestivalAdapter adapter;
    /**
     * Created in the constructor with this activity and never reassigned.
     */
    public final IntentLauncher presenter;
    /**
     * Bound to the Looper of the constructing thread, which lets background work post back to it.
     */
    public Handler handler = new Handler();
    public boolean firstLoad = true;
    public int lastScroll = 0;
    public int lastPosition = -1;
    // Filter chosen in changeType: 0 all, 1 festivals only, 2 solar terms only.
    public int currentType = 0;

    public festivalsActivity() {
        this.presenter = new IntentLauncher(this);
    }

    /**
     * Offers the filters in the order: both, festivals only, the twenty-four solar terms.
     */
    public void changeType(View view) {

        ArrayList<ChooseItem> list = new ArrayList<>();
        ChooseItem item = new ChooseItem();
        item.title = "节日节气";
        ChooseItem item2 = ColorListHelper.addAndCreateNext(list, item);
        item2.title = "只看节日";
        ChooseItem item3 = ColorListHelper.addAndCreateNext(list, item2);
        item3.title = "二十四节气";
        list.add(item3);

        // The chosen entry is handled by ListenerDispatcher, created with this activity and code
        // 5.
        BasePopupView popup = new bottomItemChooseDialog(this,
                new ListenerDispatcher(this, 5), list);

        // A fresh PopupInfo is assigned before show() is called.
        popup.popupInfo = new PopupInfo();
        popup.show();
    }

    /**
     * Closes the list screen; the back button's click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View view = getLayoutInflater().inflate(R.layout.activity_festivals, null, false);
        // id always holds the resource being looked up, so when a lookup returns null the
        // exception below names the first missing view.
        int id = R.id.button_back2;
        ImageView buttonBack2 = (ImageView) ViewFinder.findChildViewById(view, R.id.button_back2);
        if (buttonBack2 != null) {
            id = R.id.ic_load;
            ProgressBar icLoad = (ProgressBar) ViewFinder.findChildViewById(view, R.id.ic_load);
            if (icLoad != null) {
                id = R.id.imageView53;
                ImageView imageView53 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView53);
                if (imageView53 != null) {
                    id = R.id.layout_error;
                    View layoutError = ViewFinder.findChildViewById(view, R.id.layout_error);
                    if (layoutError != null) {
                        // The included error layout is wrapped in its own holder before the outer
                        // binding is built.
                        BindingHolder errorBinding = BindingHolder.bind(layoutError);
                        id = R.id.recyclerView;
                        RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewFinder.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                            if (title != null) {
                                id = R.id.topbar;
                                ConstraintLayout topbar = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.topbar);
                                if (topbar != null) {
                                    // The inflated root is itself the ConstraintLayout used as the
                                    // content view.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new ActivityFestivalsBinding(root, buttonBack2, icLoad, imageView53,
                                            errorBinding, recyclerView, title, topbar);
                                    setContentView(root);
                                    box = (box) getIntent().getSerializableExtra("box");
                                    calendar = Calendar.getInstance();

                                    // Started only after the binding, box and calendar are set, so
                                    // the thread receives a fully prepared activity.
                                    new FestivalLoadThread(this).start();
                                    DisplayUtil.dp2px(this, 50.0F);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Chooses the row layout from each entry's view type; both fields below refer to the enclosing
     * activity.
     */
    public class FestivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final festivalsActivity activity = festivalsActivity.this;
        public final festivalsActivity this$0 = festivalsActivity.this;

        public FestivalAdapter() {
            // Loads a font from the app's assets; createFromAsset throws if the asset cannot be
            // found.
            Typeface.createFromAsset(festivalsActivity.this.getResources().getAssets(),
                    "Mitype2019-70.ttf");
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The entry is read before the holder type is checked, since festival and title rows
            // both use it; header rows bind nothing.
            festival festival = festivals.get(position);
            if (holder instanceof FestivalViewHolder) {
                FestivalViewHolder viewHolder = (FestivalViewHolder) holder;
                viewHolder.binding.title.setText(festival.getName());
                ((TextView) viewHolder.binding.time).setText(festival.getTime());
                viewHolder.binding.date.setText(festival.getDate());
                ((TextView) viewHolder.binding.content).setText(festival.getContent());

                com.bumptech.glide.Glide.with(festivalsActivity.this)
                        .load(festival.getIcon_url())
                        .diskCacheStrategy(application.cacheFlag ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.cricle_sub)
                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new CircleCrop()))
                        .into(viewHolder.binding.icon);

                // Listeners are set again on every bind, so a recycled row always acts on its
                // current festival; the click uses code 0 and the long click code 1.
                viewHolder.binding.clickArea.setOnClickListener(new FestivalClickListener(this, festival, 0));
                viewHolder.binding.clickArea.setOnLongClickListener(new ItemLongClickListener(this, festival, 1));

                // Festival rows use GONE, so a hidden divider takes no space and the row height
                // changes.
                if (festival.isShowBottomDivider()) {
                    viewHolder.binding.dividerBottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.dividerBottom.setVisibility(View.GONE);
                }
                if (festival.isShowTopDivider()) {
                    viewHolder.binding.dividerTop.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.dividerTop.setVisibility(View.GONE);
                }

            } else if (holder instanceof TitleViewHolder) {

                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.binding.title.setText(festival.getName());
                viewHolder.binding.content.setText(festival.getContent());

                // Title rows use INVISIBLE instead, so a hidden divider keeps its space and the
                // row height stays fixed.
                if (festival.isShowBottomDivider()) {
                    viewHolder.binding.dividerBottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.dividerBottom.setVisibility(View.INVISIBLE);
                }
                if (festival.isShowTopDivider()) {
                    viewHolder.binding.dividerTop.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.dividerTop.setVisibility(View.INVISIBLE);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 and any unlisted value, such as 2, get the festival row; 1 gets the header
            // and 3 gets a section title.
            switch (viewType) {
                case 0:
                default: {
                    View view = LayoutInflater.from(festivalsActivity.this).inflate(R.layout.item_festival, parent, false);
                    // id follows the current lookup so the exception names the first missing
                    // child.
                    int id = R.id.content;
                    TextView content = (TextView) ViewFinder.findChildViewById(view, R.id.content);
                    if (content != null) {
                        id = R.id.date;
                        TextView date = (TextView) ViewFinder.findChildViewById(view, R.id.date);
                        if (date != null) {
                            id = R.id.day_has;
                            TextView dayHas = (TextView) ViewFinder.findChildViewById(view, R.id.day_has);
                            if (dayHas != null) {
                                id = R.id.divider_bottom;
                                View dividerBottom = ViewFinder.findChildViewById(view, R.id.divider_bottom);
                                if (dividerBottom != null) {
                                    id = R.id.divider_top;
                                    View dividerTop = ViewFinder.findChildViewById(view, R.id.divider_top);
                                    if (dividerTop != null) {
                                        id = R.id.icon;
                                        ImageView icon = (ImageView) ViewFinder.findChildViewById(view, R.id.icon);
                                        if (icon != null) {
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            id = R.id.title;
                                            TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                            if (title != null) {
                                                id = R.id.view40;
                                                View view40 = ViewFinder.findChildViewById(view, R.id.view40);
                                                if (view40 != null) {
                                                    // The root layout fills two constructor slots, the
                                                    // root and one child.
                                                    ItemFestivalBinding SportBinding = new ItemFestivalBinding(layout, content,
                                                            date, dayHas, dividerBottom, dividerTop, icon, layout, title, view40);
                                                    return new FestivalViewHolder(SportBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
                case 1: {
                    View view = LayoutInflater.from(festivalsActivity.this).inflate(R.layout.header_festival, parent, false);
                    // Throws a NullPointerException with the message "rootView" if inflation
                    // returned null.
                    Objects.requireNonNull(view, "rootView");
                    return new HeaderViewHolder(new HeaderFestivalBinding((ConstraintLayout) view, 0));
                }
                case 3: {
                    // 自定义标题样式
                    View view = LayoutInflater.from(festivalsActivity.this).inflate(R.layout.item_festival_title, parent, false);
                    // Same lookup chain as above, for the four views of a title row.
                    int id = R.id.content;
                    TextView content = (TextView) ViewFinder.findChildViewById(view, R.id.content);
                    if (content != null) {
                        id = R.id.divider_bottom;
                        View dividerBottom = ViewFinder.findChildViewById(view, R.id.divider_bottom);
                        if (dividerBottom != null) {
                            id = R.id.divider_top;
                            View dividerTop = ViewFinder.findChildViewById(view, R.id.divider_top);
                            if (dividerTop != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    return new TitleViewHolder(new ItemFestivalTitleBinding(layout, content,
                                            dividerBottom, dividerTop, title));
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            }
        }


        @Override
        public long getItemId(int position) {
            // Row ids are the festivals' database ids.
            return festivals.get(position).getId();
        }

        @Override
        public int getItemViewType(int position) {
            // Each entry carries its own view type, which onCreateViewHolder maps to a layout.
            return festivals.get(position).getViewtype();
        }

        @Override
        public int getItemCount() {
            // The count follows the list size, so an empty list shows no rows.
            return festivals.size();
        }


        public class FestivalViewHolder extends RecyclerView.ViewHolder {
            public ItemFestivalBinding binding;

            public FestivalViewHolder(ItemFestivalBinding SportBinding) {
                // Uses getRoot(), while TitleViewHolder reads the rootView field directly.
                super(SportBinding.getRoot());
                binding = SportBinding;
            }
        }


        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(@NonNull HeaderFestivalBinding binding) {
                // The header binding is not kept, because onBindViewHolder sets nothing on header
                // rows.
                super(binding.getRoot());

            }
        }


        public class TitleViewHolder extends RecyclerView.ViewHolder {
            public ItemFestivalTitleBinding binding;

            public TitleViewHolder(ItemFestivalTitleBinding SportBinding) {
                super(SportBinding.rootView);
                binding = SportBinding;
            }
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates only when the night-mode value differs from the stored global, so the theme
        // from onCreate is reapplied; the global is updated first.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }


}
