/*
 * Builds a share card inside imgLayout from a cover image, a title, a day count and a date; the
 * card can be scaled and captured as a bitmap. onCreateView checks twelve child views and fills
 * them from the card object item. It then loads either the note image or a bundled header into
 * imageView18; once the image is ready, either a palette is generated or a fixed color is applied,
 * and a UI task is posted animDelay milliseconds later. Six views get menu click listeners.
 * setScale and captureBitmap both act on imgLayout, so onCreateView must have run first.
 */
package com.elderex.days.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;
import androidx.viewbinding.ViewBindings;

import callbacks.CoverPaletteListener;

import app.seek.ListenerDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elderex.days.R;
import com.elderex.days.application;

import common.TimeUtil;

import databinding.FragmentGlassCardBinding;

import app.days.listeners.ImageLanguageMenuClickListener;
import app.days.listeners.StyleMenuClickListener;
import app.days.listeners.TitleMenuClickListener;

public class GlassCardFragment extends BaseCardFragment {

    public static final int UNUSED_CODE = 0;
    public FragmentGlassCardBinding binding;
    /**
     * Starting value only; the scale actually applied in onCreateView comes from CardConfig, not
     * from this field.
     */
    public float scale = 0.7f;
    public int r = 25;
    /**
     * Delay in milliseconds between an image becoming ready and its posted UI task; with 200, the
     * task runs about 200 ms after the bitmap arrives.
     */
    public int animDelay = 200;
    /**
     * Set to a fixed opaque color when the bundled header loads, and painted as coverBig's
     * background.
     */
    public int mBackgroundColor = 0;
    /**
     * shareInfo copies this reference when the fragment is constructed, so assigning a different
     * object to item later leaves shareInfo on the old one.
     */
    public com.elderex.days.share.shareActivity.ShareObject item = CardConfig.defaultCard;
    /** The same card object, as the share listeners name it. */
    public com.elderex.days.share.shareActivity.ShareObject shareInfo = item;
    /** Read by the share listeners as a no-op constant. */
    public static final int DEFAULT_RADIUS_UNUSED = 0;
    /** Blur radius of blurImage, set by the radius slider. */
    public int radius = 25;
    /** Last picked mask color, the picker opens on it. */
    public int backgroundColor = 0;

    /**
     * Loads item.note as a bitmap into imageView18 with the same palette-then-delayed-task flow
     * that onCreateView uses for notes, passing codes 14 and 20.
     */
    @Override
    public void loadCover(String url) {
        Glide.with(getActivity())
                .asBitmap()
                .load(item.note)
                .diskCacheStrategy(application.isNightMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .listener(new ColorListener<Bitmap>() {
                    // Returning false lets Glide carry on with its own failure handling for the
                    // target.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Palette.Builder.generate runs asynchronously, and the listener built
                        // from this ColorListener with code 14 receives the finished palette.
                        Palette.Builder builder7 = new Palette.Builder(resource);
                        builder7.generate(new CoverPaletteListener(this, 14));

                        // The Handler is created on the thread running this callback. Returning
                        // false afterwards still lets Glide set the bitmap into imageView18.
                        new Handler().postDelayed(new app.dispatch.UiUpdateTask(this, 20), animDelay);
                        return false;
                    }
                })
                .into(binding.imageView18);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates without a parent, so the root gets no layout params from a container.
        View view = getLayoutInflater().inflate(R.layout.fragment_glass_card, null, false);
        // id always names the view being looked up, so a null result makes the exception at the
        // end report exactly that view.
        int id = R.id.cover;
        View cover = ViewBindings.findChildViewById(view, R.id.cover);
        if (cover != null) {
            id = R.id.cover_big;
            View coverBig = ViewBindings.findChildViewById(view, R.id.cover_big);
            if (coverBig != null) {
                id = R.id.cover_img;
                View coverImg = ViewBindings.findChildViewById(view, R.id.cover_img);
                if (coverImg != null) {
                    id = R.id.date;
                    TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.date);
                    if (date != null) {
                        id = R.id.days;
                        TextView days = (TextView) ViewBindings.findChildViewById(view, R.id.days);
                        if (days != null) {
                            id = R.id.imageView18;
                            ImageView imageView18 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView18);
                            if (imageView18 != null) {
                                id = R.id.img_background;
                                ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(view, R.id.img_background);
                                if (imgBackground != null) {
                                    id = R.id.img_layout;
                                    ConstraintLayout imgLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.img_layout);
                                    if (imgLayout != null) {
                                        id = R.id.img_yinhao;
                                        ImageView imgYinhao = (ImageView) ViewBindings.findChildViewById(view, R.id.img_yinhao);
                                        if (imgYinhao != null) {
                                            id = R.id.layout;
                                            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout);
                                            if (layout != null) {
                                                // The root is the inflated view itself and needs no
                                                // lookup; it fills two binding slots.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                id = R.id.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                if (title != null) {
                                                    id = R.id.view33;
                                                    View view33 = ViewBindings.findChildViewById(view, R.id.view33);
                                                    if (view33 != null) {
                                                        binding = new FragmentGlassCardBinding(root, cover, coverBig, coverImg, date, days,
                                                                imageView18, imgBackground, imgLayout, imgYinhao, layout, root, title, view33);

                                                        //初始化视图样式
                                                        title.setText(item.title);
                                                        // Only a count of exactly zero shows the fixed
                                                        // English text, at size 6 in scaled pixels, the unit
                                                        // setTextSize(float) uses. Any other count,
                                                        // negatives included, shows item.daysText.
                                                        if (item.daysCount == 0) {
                                                            binding.days.setText("just today");
                                                            binding.days.setTextSize(6.0f);
                                                        } else {
                                                            binding.days.setText(item.daysText);
                                                        }

                                                        // Joins TimeUtil.dateFormat's output and the
                                                        // weekday, both from dateMillis, with a single
                                                        // space.
                                                        binding.date.setText(TimeUtil.dateFormat.format(item.dateMillis) + " " + TimeUtil.getWeekday(item.dateMillis));
                                                        // hasNote picks the image source. A note is loaded
                                                        // as a bitmap whose palette drives later styling.
                                                        // Without one, the bundled header is loaded and a
                                                        // fixed color replaces the palette.
                                                        if (item.hasNote) {
                                                            Glide.with(getActivity())
                                                                    .asBitmap()
                                                                    .load(item.note)
                                                                    .diskCacheStrategy(application.isNightMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                                                    .listener(new ColorListener<Bitmap>() {
                                                                        @Override
                                                                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                                            return false;
                                                                        }

                                                                        @Override
                                                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                                                            Palette.Builder builder7 = new Palette.Builder(resource);
                                                                            // The palette result goes to ListenerDispatcher with
                                                                            // code 13, and UiResultTask with code 26 follows
                                                                            // animDelay ms later.
                                                                            builder7.generate(new ListenerDispatcher(this, 13));
                                                                            new Handler().postDelayed(new app.dispatch.UiResultTask(this, 26), animDelay);
                                                                            return false;
                                                                        }
                                                                    })
                                                                    .into(binding.imageView18);
                                                        } else {
                                                            Glide.with(getActivity())
                                                                    .load(R.drawable.header)
                                                                    .diskCacheStrategy(application.isNightMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                                                    .listener(new ColorListener<Drawable>() {
                                                                        @Override
                                                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                            return false;
                                                                        }

                                                                        @Override
                                                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                            // With no palette for the header, a fixed opaque
                                                                            // color is stored, painted on coverBig and made
                                                                            // visible before the delayed UiUpdateTask with code
                                                                            // 21 runs.
                                                                            mBackgroundColor = Color.parseColor("#FF8F3700");
                                                                            binding.coverBig.setBackgroundColor(mBackgroundColor);
                                                                            binding.coverBig.setVisibility(View.VISIBLE);
                                                                            new Handler().postDelayed(new app.dispatch.UiUpdateTask(this, 21), animDelay);
                                                                            return false;
                                                                        }
                                                                    })
                                                                    .into(binding.imageView18);
                                                        }

                                                        // The initial scale is read from CardConfig, the
                                                        // same value the scale dialog shows, and applied
                                                        // equally on both axes.
                                                        binding.imgLayout.setScaleX(CardConfig.getCardScale(getActivity()));
                                                        binding.imgLayout.setScaleY(CardConfig.getCardScale(getActivity()));

                                                        //初始化点击事件
                                                        binding.imageView18.setOnClickListener(new ImageLanguageMenuClickListener(GlassCardFragment.this, 0));
                                                        // Three listener classes each take index 0 or 1,
                                                        // giving six distinct handlers across imageView18,
                                                        // imgYinhao, date, days, imgBackground and
                                                        // imgLayout.
                                                        binding.imgYinhao.setOnClickListener(new TitleMenuClickListener(GlassCardFragment.this, 0));
                                                        binding.date.setOnClickListener(new StyleMenuClickListener(GlassCardFragment.this, 0));
                                                        binding.days.setOnClickListener(new ImageLanguageMenuClickListener(GlassCardFragment.this, 1));
                                                        binding.imgBackground.setOnClickListener(new TitleMenuClickListener(GlassCardFragment.this, 1));
                                                        binding.imgLayout.setOnClickListener(new StyleMenuClickListener(GlassCardFragment.this, 1));


                                                        // Returned only after every lookup succeeded and all
                                                        // listeners are attached.
                                                        return binding.getRoot();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the twelve lookups returned null; the fragment fails at once rather
        // than showing a card with missing views.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Scales imgLayout equally on both axes around its pivot, which is its center by default. It
     * needs binding, so it is valid only after onCreateView; a value of 0 shrinks the card to
     * nothing.
     */
    @Override
    public void setScale(float value) {
        binding.imgLayout.setScaleX(value);
        binding.imgLayout.setScaleY(value);

    }

    /**
     * Sizes the bitmap from imgLayout's measured size, so the layout must already have been
     * measured, or createBitmap throws for a zero width or height. draw() renders the view without
     * its own scaleX and scaleY, which the parent applies, so the capture is at full measured size
     * whatever setScale set.
     */
    @Override
    public Bitmap captureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(binding.imgLayout.getMeasuredWidth(), binding.imgLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.imgLayout.draw(canvas);
        return bitmap;
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Glide listener of this card; palette and reveal steps reach the card through fragment.
     */
    public abstract class ColorListener<T> implements RequestListener<T> {
        public final GlassCardFragment fragment = GlassCardFragment.this;
    }
}
