/*
 * Shows one category's covers as a list of image tiles inside the cover pager. CoverItemsLoader
 * fills covers, itemHeights and baseHeight on a worker thread. For the local category onCreate
 * starts it at once; otherwise startLoading starts it, and loadStarted keeps it to one run.
 * CoverAdapter draws each cover with Glide at its precomputed height under a looping loading
 * animation, and draws the use_times -10 marker as an add tile. Clicks and long clicks are handed
 * to listener objects. Long clicks are wired only when editable is set, which onCreate does for
 * the local category.
 */
package com.elderex.days.daysCover;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.pic_cover;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.activityresult.IntentLauncher;
import app.actions.ActionClickListener;
import app.actions.DialogActionClickListener;
import binding.ViewBindingHolder;
import app.cover.CategoryItem;
import app.cover.LongClickListener;


import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class CoverListFragment extends Fragment {
    /**
     * Receives the chosen cover; the hosting activity assigns it in setTabs.
     */
    public CoverListener listener;
    /**
     * Null until CoverItemsLoader assigns it, so the adapter must not be queried before then.
     */
    public List<pic_cover> covers;
    public Handler handler = new Handler();
    public boolean isReady = false;//是否初始化完毕
    /**
     * Parallel to covers: the height at a position is used for the cover at that same position.
     */
    public ArrayList<Integer> itemHeights = new ArrayList<>();
    public int baseHeight = 0;
    public boolean editable = false;//是否允许编辑
    public ViewBindingHolder binding=null;
    public CoverAdapter adapter;
    public CategoryItem category;
    /**
     * Set before any loader starts, so a second startLoading call, or one after onCreate's local
     * load, does nothing.
     */
    public boolean loadStarted=false;

    public void startLoading(){
        if (loadStarted)return;
        loadStarted=true;
        // With no category, loadStarted stays set and no loader runs, so a later call won't start
        // one either.
        if (category!=null){
            new CoverItemsLoader(this).start();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An argument bundle, when present, replaces the category passed to the constructor. After
        // this step category must be non-null, or the local check below throws
        // NullPointerException.
        if (getArguments() != null) {
            category = (CategoryItem) getArguments().getSerializable("category");
        }
        //加载本地图片
        if (category.local==1) {
            // Local covers load right away, and loadStarted is set so startLoading won't start a
            // second loader.
            loadStarted=true;
            editable = true;
            new CoverItemsLoader(this).start();
        }


    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cover_download, container, false);
        // id tracks the view being looked up, so the exception names the first one missing.
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChild(view, R.id.progressBar);
        if (progressBar != null) {
            id = R.id.recyclerView_days;
            RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewFinder.findChild(view, R.id.recyclerView_days);
            if (recyclerView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new ViewBindingHolder(root, progressBar, recyclerView, 2);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nothing to detach when no view was created.
        if (binding == null) {
            return;
        }
        // Detaches the root view from any parent that still holds it.
        ViewGroup parent = (ViewGroup) binding.root.getParent();
        if (parent != null) {
            parent.removeView(binding.root);
        }
    }


    public CoverListFragment() {
        new IntentLauncher(this);
    }

    public CoverListFragment(CategoryItem item) {
        new IntentLauncher(this);
        this.category = item;
    }




    /**
     * Receives a cover chosen from this list; CoverPickCallback also passes a newly picked image
     * through it.
     */
    public interface CoverListener {
        void downloadCover(pic_cover cover);

    }

    /**
     * Reads the fragment's covers and itemHeights directly; fragment and outer both refer to the
     * enclosing fragment.
     */
    public class CoverAdapter extends RecyclerView.Adapter {
        public final CoverListFragment fragment = CoverListFragment.this;
        public final CoverListFragment outer = CoverListFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 (the add marker) inflates the add layout. Both types share CoverViewHolder,
            // whose lookups run against whichever layout was inflated.
            if (viewType == 0) {
                View view = LayoutInflater.from(CoverListFragment.this.getContext()).inflate(R.layout.item_cover, parent, false);
                return new CoverViewHolder(view);
            } else {
                View view = LayoutInflater.from(CoverListFragment.this.getContext()).inflate(R.layout.item_cover_add, parent, false);
                return new CoverViewHolder(view);
            }
        }

        @Override
        public long getItemId(int position) {
            // The item id is the cover's createtime, which is the 1-based index for generated
            // covers.
            return covers.get(position).getCreatetime();
        }

        @Override
        public int getItemViewType(int position) {
            // use_times -10 marks the add tile, which CoverItemsLoader puts first in the local
            // list.
            return covers.get(position).getUse_times() == -10 ? 1 : 0;
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int posi) {
            CoverViewHolder viewHolder = (CoverViewHolder) holder;
            pic_cover cover = covers.get(posi);
            // The tag holds the position at bind time, so it is current only until the list
            // changes and the row is rebound.
            viewHolder.itemView.setTag(posi);
            ImageView imageView = viewHolder.imageView;
            if (cover.getUse_times() == -10) {
                //添加图片
                viewHolder.addLayout.setOnClickListener(new ActionClickListener(this,2));
            } else {
                ViewGroup.LayoutParams layoutParam = imageView.getLayoutParams();
                // The height comes from itemHeights at the same position, so both lists must stay
                // aligned.
                layoutParam.height = itemHeights.get(posi);
                imageView.setLayoutParams(layoutParam);
                viewHolder.loadingView.setVisibility(View.VISIBLE);
                // Cycles the loading drawable's level 0 to 10000 every 800 ms with no end;
                // CoverImageListener cancels it when the load finishes or fails, and a rebind or
                // recycle of the row cancels it too.
                ObjectAnimator animator= ObjectAnimator
                        .ofInt(viewHolder.loadingView, "ImageLevel",
                                0, 10000);
                animator.setDuration(800);
                animator.setRepeatCount(-1);
                if (viewHolder.animator != null) {
                    viewHolder.animator.cancel();
                }
                viewHolder.animator = animator;
                animator.start();
                // Placeholder and error both use img_preview, and override(500) requests a 500 by
                // 500 px size. When application.useCache is true the disk cache strategy is DATA;
                // otherwise it is ALL.
                RequestBuilder cover_collection_request = ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(CoverListFragment.this.getContext()).load(cover.getLocalUrl()).placeholder(R.drawable.img_preview)).error(R.drawable.img_preview)).override(500)).diskCacheStrategy(application.useCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).addListener(new CoverImageListener(this,animator,viewHolder));
                DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
                // Cross-fades in the loaded image over 300 ms.
                DrawableCrossFadeFactory animationFactory = new DrawableCrossFadeFactory.Builder(300).build();
                transitionOptions.transition(animationFactory);
                cover_collection_request.transition(transitionOptions).into(imageView);
                //设置点击监听
                viewHolder.addLayout.setOnClickListener(new DialogActionClickListener(this,cover,3));
                //设置长按监听
                if (editable) {
                    // Captures posi at bind time, so the position it carries is current only until
                    // covers changes and the row is rebound.
                    viewHolder.addLayout.setOnLongClickListener(new LongClickListener(this,posi,cover));
                }
            }
        }


        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            CoverViewHolder viewHolder = (CoverViewHolder) holder;
            if (viewHolder.animator != null) {
                viewHolder.animator.cancel();
                viewHolder.animator = null;
            }
        }

        @Override
        public int getItemCount() {
            return covers.size();
        }

        /**
         * Looks up loading, pic and new_layout in whichever item layout was inflated; animator
         * holds the loop currently tied to this row.
         */
        public class CoverViewHolder extends RecyclerView.ViewHolder {
            public ImageView loadingView;
            public ImageView imageView;
            public View addLayout;
            public ObjectAnimator animator;

            public CoverViewHolder(View itemView) {
                super(itemView);
                loadingView = itemView.findViewById(R.id.loading);
                imageView = itemView.findViewById(R.id.pic);
                addLayout = itemView.findViewById(R.id.new_layout);
            }
        }
    }
}
