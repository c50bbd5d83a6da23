/*
 * Builds a glass-style share card from shareInfo, with a background image, a date line and a day
 * count, and can draw the card into a bitmap. onCreateView inflates the layout and checks each
 * required child view in turn. It then wraps the views in a GlassPosterBinding, fills in the text
 * and starts the Glide background load. The later methods all read that binding, so they work only
 * after onCreateView has returned normally. When a background bitmap arrives, a Palette pass hands
 * colors to a callback and a delayed task is posted; loadImage repeats this path for a newly
 * chosen image.
 */
package com.elderex.days.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.DeferredUiTask;
import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ColorExtractCallback;
import callbacks.CoverColorCallback;

import app.days.listeners.ShareMenuClickListener;
import app.days.listeners.ShareOptionClickListener;
import app.days.listeners.ShareOptionClickListener2;

import app.upload.ViewFinder;

import display.DisplayUtil;

import common.TimeUtil;

import com.elderex.days.share.GlassPosterBinding;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.bumptech.glide.Glide;
import com.elderex.days.R;
import com.elderex.days.application;

import com.bumptech.glide.load.engine.GlideException;

public class GlassPosterFragment extends BaseCardFragment {
    /**
     * Stays null until onCreateView finishes; setScale, loadImage and captureBitmap dereference it
     * without a check.
     */
    public GlassPosterBinding binding;

    public static final int DEFAULT_MODE = 0;
    public float thumbnailMultiplier = 0.7f;
    public int blurRadius = 25;
    // 延迟加载时间（毫秒）
    public int delayMillis = 200;
    // 背景颜色
    public int backgroundColor = 0;

    // 日历信息
    public com.elderex.days.share.shareActivity.ShareObject shareInfo = CardConfig.defaultCard;

    /**
     * Ignores the inflater and container arguments and inflates with a null parent, so the root's
     * layout_* attributes from XML produce no layout params at inflation time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_glass_poster, null, false);

        // 依次查找所需子视图，缺失时跳出并报告对应的 ID
        int id;
        // Each step stores the id before its lookup, so a break leaves id holding the first
        // missing view. Leaving the block by break is the only way to reach the throw below,
        // because the success path returns from inside.
        missingId:
        {
            id = R.id.cover_big2;
            View coverBig2 = ViewFinder.findChildViewById(view, id);
            if (coverBig2 == null) {
                break missingId;
            }
            id = R.id.cover_img;
            View coverImg = ViewFinder.findChildViewById(view, id);
            if (coverImg == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = (TextView) ViewFinder.findChildViewById(view, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.day_layout;
            LinearLayout dayLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (dayLayout == null) {
                break missingId;
            }
            id = R.id.days;
            TextView days = (TextView) ViewFinder.findChildViewById(view, id);
            if (days == null) {
                break missingId;
            }
            id = R.id.days2;
            TextView days2 = (TextView) ViewFinder.findChildViewById(view, id);
            if (days2 == null) {
                break missingId;
            }
            id = R.id.imageView33;
            ImageView imageView33 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView33 == null) {
                break missingId;
            }
            id = R.id.imageView38;
            ImageView imageView38 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView38 == null) {
                break missingId;
            }
            id = R.id.img_background;
            ImageView imgBackground = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgBackground == null) {
                break missingId;
            }
            id = R.id.img_yinhao;
            ImageView imgYinhao = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgYinhao == null) {
                break missingId;
            }
            id = R.id.layout;
            RadiusFrameLayout layout = (RadiusFrameLayout) ViewFinder.findChildViewById(view, id);
            if (layout == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so a layout whose root is not a
            // ConstraintLayout fails with ClassCastException; the same object is passed twice to
            // the binding.
            ConstraintLayout main = (ConstraintLayout) view;
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.view33;
            View view33 = ViewFinder.findChildViewById(view, id);
            if (view33 == null) {
                break missingId;
            }
            // Views are passed by position, so reordering arguments of the same type would still
            // compile but bind the wrong views.
            binding = new GlassPosterBinding(main, coverBig2, coverImg, date, dayLayout, days, days2,
                    imageView33, imageView38, imgBackground, imgYinhao, layout, main, title, view33);

            // 设置日期
            StringBuilder currentDate = new StringBuilder();
            // Produces the formatted date, a single space, and the weekday from TimeUtil, both
            // taken from the same dateMillis.
            currentDate.append(TimeUtil.dateFormat.format(shareInfo.dateMillis))
                    .append(" ")
                    .append(TimeUtil.getWeekday(shareInfo.dateMillis));
            date.setText(currentDate.toString());

            // 加载背景图片
            if (shareInfo.hasNote) {
                // With a note, the user's image is loaded as a Bitmap so Palette can read its
                // pixels. When application.cacheImages is true Glide caches only the source data
                // (DATA); otherwise it also caches the decoded result (ALL).
                Glide.with(getActivity())
                        .asBitmap()
                        .load(shareInfo.note)
                        .diskCacheStrategy(application.cacheImages ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_preview)
                        .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its normal handling, so
                                // the target still shows the failure or the loaded image.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                // Palette generates asynchronously and passes its result to
                                // CoverColorCallback, which holds this fragment.
                                new androidx.palette.graphics.Palette.Builder(resource).generate(new CoverColorCallback(GlassPosterFragment.this, 15));
                                // Runs the follow-up task delayMillis after the image is ready
                                // (200 ms by default), on a Handler bound to the calling thread's
                                // looper.
                                new Handler().postDelayed(new app.dispatch.UiUpdateTask(GlassPosterFragment.this, 22), delayMillis);
                                return false;
                            }
                        })
                        .into(binding.imgBackground);
            } else { // 如果不存在背景图片
                // With no note, the bundled header drawable is loaded as a Drawable, so no Palette
                // pass runs on this branch.
                Glide.with(getActivity())
                        .load(R.drawable.header)
                        .diskCacheStrategy(application.cacheImages ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_preview)
                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                // A fixed parsed color stands in for a palette color; it is stored
                                // in backgroundColor and shown on backgroundView before the
                                // delayed task runs.
                                backgroundColor = Color.parseColor("#FF8F3700");
                                binding.backgroundView.setBackgroundColor(backgroundColor);
                                binding.backgroundView.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new DeferredUiTask(GlassPosterFragment.this, 29), delayMillis);
                                return false;
                            }
                        })
                        .into(binding.imgBackground);
            }
            // A zero count shows the title alone, the "just today" text at a smaller scaled size
            // with a serif asset font, and hides days2. Any other count switches both number views
            // to the DIN asset font.
            if (shareInfo.daysCount == 0) {
                binding.title.setText(shareInfo.title);
                binding.days.setText("just today");
                binding.days.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 8));
                binding.days2.setVisibility(View.GONE);
                binding.days.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "PlayfairDisplay-Bold-4.ttf"));
            } else {
                binding.days.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf"));
                binding.days2.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf"));
                // Text containing "前" is taken as a past count, so the title gets "已过" and "天前" is
                // removed; for example "12天前" shows "12". Any other text gets "还有" and "天后" is
                // removed.
                if (shareInfo.daysText.contains("前")) {
                    binding.title.setText(shareInfo.title + "已过");
                    binding.days.setText(shareInfo.daysText.replace("天前", ""));
                } else {
                    binding.title.setText(shareInfo.title + "还有");
                    binding.days.setText(shareInfo.daysText.replace("天后", ""));
                }
            }

            // Sets the starting scale from CardConfig; setScale replaces it later.
            binding.layout.setScaleX(CardConfig.getCardScale(getActivity()));
            binding.layout.setScaleY(CardConfig.getCardScale(getActivity()));
            binding.imgBackground.setOnClickListener(new ShareOptionClickListener2(this, 0));
            binding.title.setOnClickListener(new ShareOptionClickListener(this, 0));
            binding.date.setOnClickListener(new ShareMenuClickListener(this, 0));
            binding.days.setOnClickListener(new ShareOptionClickListener2(this, 1));
            binding.days2.setOnClickListener(new ShareOptionClickListener(this, 1));
            binding.layout.setOnClickListener(new ShareMenuClickListener(this, 1));
            binding.optionView.setOnClickListener(new ShareOptionClickListener2(this, 2));

            return binding.rootView;
        }
        // getResourceName returns the full "package:type/entry" name, so the exception names
        // exactly the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * State changes leave this card unchanged.
     */
    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void setScale(float shareScale) {
        // Scaling is a draw-time transform around the pivot; it changes neither the measured size
        // nor what View.draw paints in captureBitmap.
        binding.layout.setScaleX(shareScale);
        binding.layout.setScaleY(shareScale);
    }

    @Override
    public void loadImage(String currentImageUrl) {
        // Same load path as the note branch in onCreateView but with ColorExtractCallback and
        // DeferredUiTask. Loading into imgBackground again makes Glide cancel the request already
        // attached to that view.
        Glide.with(getActivity())
                .asBitmap()
                .load(currentImageUrl)
                .diskCacheStrategy(application.cacheImages ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_preview)
                .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        new androidx.palette.graphics.Palette.Builder(resource).generate(new ColorExtractCallback(GlassPosterFragment.this, 21));
                        new Handler().postDelayed(new DeferredUiTask(GlassPosterFragment.this, 28), delayMillis);
                        return false;
                    }
                })
                .into(binding.imgBackground);
    }

    @Override
    public Bitmap captureBitmap() {
        // Uses the measured size, so this must run after layout; a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(
                binding.layout.getMeasuredWidth(),
                binding.layout.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // View.draw does not apply the view's own scale, so the bitmap has the unscaled card size
        // whatever setScale set.
        binding.layout.draw(canvas);
        return bitmap;
    }

    /** Image load target of this card; the palette callback reaches the card through fragment. */
    public abstract class ImageTarget<T> implements com.bumptech.glide.request.RequestListener<T> {
        public final GlassPosterFragment fragment = GlassPosterFragment.this;
    }
}
