/*
 * Builds the postcard share card. onCreateView inflates the layout, requires each child view, and
 * fills the title, day count and date in a custom font. It then uses Glide to load the note image,
 * or the bundled header drawable, into the background. For a loaded bitmap, Palette's dominant
 * color becomes a translucent mask on coverBig, and a runnable posted DEFAULT_DELAY later applies
 * the shared backgroundColor field again. loadImage repeats that bitmap path for a new image,
 * while setScale and captureBitmap act on binding.layout. All of these use binding, so
 * onCreateView must run first.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.elderex.days.R;
import com.elderex.days.application;

import databinding.PostcardBinding;
import com.bumptech.glide.load.engine.GlideException;
import app.upload.ViewFinder;
import app.days.listeners.ShareEffectClickListener;
import app.days.listeners.ShareLanguageClickListener;
import app.days.listeners.ShareMenuClickListener2;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import common.TimeUtil;

import java.util.Calendar;

public class PostcardFragment extends BaseCardFragment {
    /** Read by the share listeners as a no-op constant. */
    public static final int Companion = 0;
    public static final int ZERO = 0;
    /** Blur radius and scale of blurImage, set by the sliders. */
    public int blurRadius = 25;
    public float scaleFactor = 0.7F;
    /**
     * Assigned in onCreateView only after every required view is found. Until then it is null, so
     * loadImage, setScale or captureBitmap called earlier throw NullPointerException.
     */
    public PostcardBinding binding;
    public float DEFAULT_SCALE = 0.7F;
    public int DEFAULT_BLUR_RADIUS = 25;
    /**
     * Milliseconds to wait after an image is ready before the mask color is applied. Palette
     * extraction runs asynchronously and applies its color again when it finishes.
     */
    public int DEFAULT_DELAY = 200;

    /**
     * Starts as CardConfig.defaultCard. onCreateView reads title, daysText, dateMillis, hasNote
     * and note from it once, so replacing it after the view exists does not change views already
     * filled.
     */
    public com.elderex.days.share.shareActivity.ShareObject shareInfo;
    /**
     * Mask color written by the palette callback and read by the delayed runnable. 0 is fully
     * transparent, and that is what a runnable applies if no extraction has finished before it
     * runs, until the extraction finishes.
     */
    public int backgroundColor = 0;

    public PostcardFragment() {
        // 初始化shareInfo为默认值
        this.shareInfo = CardConfig.defaultCard;
    }

    /**
     * Each lookup goes through ViewFinder.findChildViewById in a fixed order and nests inside the
     * previous success. The binding is built only when all fourteen children exist; any null falls
     * out of the nesting to the throw at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局并逐个查找必需的子视图
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.fragment_postcard, null, false);
        // id is set to the view about to be looked up before each lookup. When that lookup returns
        // null, id still names the absent view for the exception message below.
        int id = R.id.cover;
        View cover = ViewFinder.findChildViewById(view, R.id.cover);
        if (cover != null) {
            id = R.id.cover_big;
            View coverBig = ViewFinder.findChildViewById(view, R.id.cover_big);
            if (coverBig != null) {
                id = R.id.cover_img;
                View coverImg = ViewFinder.findChildViewById(view, R.id.cover_img);
                if (coverImg != null) {
                    id = R.id.date;
                    TextView date = (TextView) ViewFinder.findChildViewById(view, R.id.date);
                    if (date != null) {
                        id = R.id.days;
                        TextView days = (TextView) ViewFinder.findChildViewById(view, R.id.days);
                        if (days != null) {
                            id = R.id.imageView65;
                            ImageView imageView65 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView65);
                            if (imageView65 != null) {
                                id = R.id.img_background;
                                ImageView imgBackground = (ImageView) ViewFinder.findChildViewById(view, R.id.img_background);
                                if (imgBackground != null) {
                                    id = R.id.img_layout;
                                    ImageView imgLayout = (ImageView) ViewFinder.findChildViewById(view, R.id.img_layout);
                                    if (imgLayout != null) {
                                        id = R.id.img_yinhao;
                                        ImageView imgYinhao = (ImageView) ViewFinder.findChildViewById(view, R.id.img_yinhao);
                                        if (imgYinhao != null) {
                                            id = R.id.layout;
                                            ConstraintLayout layout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout);
                                            if (layout != null) {
                                                // The inflated root itself is cast to
                                                // ConstraintLayout rather than looked up, and it is
                                                // passed twice to PostcardBinding. The cast throws
                                                // ClassCastException if the layout's root is another
                                                // type.
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                id = R.id.month;
                                                TextView month = (TextView) ViewFinder.findChildViewById(view, R.id.month);
                                                if (month != null) {
                                                    id = R.id.title;
                                                    TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                                    if (title != null) {
                                                        id = R.id.view33;
                                                        View view33 = ViewFinder.findChildViewById(view, R.id.view33);
                                                        if (view33 != null) {
                                                            id = R.id.year;
                                                            TextView year = (TextView) ViewFinder.findChildViewById(view, R.id.year);
                                                            if (year != null) {
                                                                this.binding = new PostcardBinding(rootLayout, cover, coverBig, coverImg,
                                                                        date, days, imageView65, imgBackground, imgLayout, imgYinhao,
                                                                        layout, rootLayout, month, title, view33, year);

                                                                // 设置初始文本
                                                                title.setText(shareInfo.title);

                                                                // 设置初始日期文本
                                                                binding.days.setText(shareInfo.daysText);

                                                                // 设置日期
                                                                Calendar currentDate = Calendar.getInstance();
                                                                // Calendar.getInstance uses the device's default
                                                                // time zone, so the day, month and year shown below
                                                                // are those of dateMillis in that zone, not in UTC.
                                                                currentDate.setTimeInMillis(shareInfo.dateMillis);

                                                                // 引入自定义字体
                                                                Typeface emoji = Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf");

                                                                // DAY_OF_MONTH runs from 1 to 31, and concatenating
                                                                // "" turns it into text: 7 becomes "7". The year
                                                                // line below gets "年" appended the same way.
                                                                binding.date.setText(currentDate.get(Calendar.DAY_OF_MONTH) + "");
                                                                binding.year.setText(currentDate.get(Calendar.YEAR) + "年");
                                                                // Calendar.MONTH is zero-based, so January reaches
                                                                // TimeUtil.monthName as 0 and December as 11.
                                                                binding.month.setText(TimeUtil.monthName(currentDate.get(Calendar.MONTH)));

                                                                // 应用自定义字体
                                                                binding.date.setTypeface(emoji);
                                                                // One Typeface loaded from DIN-Regular.otf is shared
                                                                // by date, year and month. createFromAsset throws if
                                                                // the asset cannot be found, and that would end
                                                                // onCreateView after binding is already assigned.
                                                                binding.year.setTypeface(emoji);
                                                                binding.month.setTypeface(emoji);

                                                                // 加载图片并添加监听器
                                                                if (shareInfo.hasNote) {
                                                                    // asBitmap is needed because onResourceReady casts
                                                                    // the resource to Bitmap for Palette.
                                                                    // application.useAlternateCache selects Glide's DATA
                                                                    // strategy, which caches only the source data;
                                                                    // otherwise ALL caches the decoded result as well.
                                                                    Glide.with(getActivity()).asBitmap().load(shareInfo.note)
                                                                            .diskCacheStrategy(application.useAlternateCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                                                            .listener(new com.bumptech.glide.request.RequestListener() {
                                                                                @Override
                                                                                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target target, boolean isFirstResource) {
                                                                                    // Returning false leaves failure handling to Glide.
                                                                                    // Nothing here touches coverBig or backgroundColor
                                                                                    // on failure, so the mask stays as it was.
                                                                                    return false;
                                                                                }

                                                                                @Override
                                                                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                                                                    // Palette.generate with a listener extracts in the
                                                                                    // background and calls back on the main thread. new
                                                                                    // Handler() posts to the looper of the thread
                                                                                    // running this callback. The two writes to coverBig
                                                                                    // therefore happen in whichever order the extraction
                                                                                    // and the delay finish.
                                                                                    Bitmap bitmap = (Bitmap) resource;

                                                                                    // 异步提取图片主色作为蒙版颜色
                                                                                    new Palette.Builder(bitmap)
                                                                                            .generate(palette -> {
                                                                                                // 获取主色
                                                                                                int primaryColor = palette.getDominantColor(Color.TRANSPARENT);
                                                                                                int specificColor = 0x99000000; // 使用 ARGB 格式设置透明度 0.6 (99 是十六进制中的 60%)
                                                                                                // Masking with 0x00FFFFFF drops the dominant color's
                                                                                                // alpha, so the mask's alpha comes from
                                                                                                // specificColor alone. E.g. 0xFF336699 becomes
                                                                                                // 0x00336699; adding 0x99000000 gives 0x99336699.
                                                                                                // With no dominant color, TRANSPARENT (0) gives
                                                                                                // 0x99000000.
                                                                                                int adjustedColor = blendColors(primaryColor & 0x00FFFFFF, specificColor);
                                                                                                // Stores the color and applies it to coverBig as soon
                                                                                                // as extraction finishes.
                                                                                                backgroundColor = adjustedColor;
                                                                                                binding.coverBig.setBackgroundColor(backgroundColor);
                                                                                                binding.coverBig.setVisibility(View.VISIBLE);
                                                                                            });
                                                                                    // 延迟设置蒙版颜色，等待主色提取
                                                                                    new Handler().postDelayed(() -> {
                                                                                        // Runs once DEFAULT_DELAY has passed, whether or not
                                                                                        // extraction is done. If it is not done, the
                                                                                        // previous backgroundColor is applied until it is.
                                                                                        binding.coverBig.setBackgroundColor(backgroundColor);
                                                                                        binding.coverBig.setVisibility(View.VISIBLE);
                                                                                    }, DEFAULT_DELAY);
                                                                                    return false; // 确保继续加载图片
                                                                                }
                                                                            }).into(binding.imgBackground);
                                                                } else {

                                                                    // Without a note, the bundled header drawable is
                                                                    // loaded without asBitmap, so no Palette step runs
                                                                    // and a fixed mask color is used instead.
                                                                    Glide.with(getActivity()).load(R.drawable.header)
                                                                            .diskCacheStrategy(application.useAlternateCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                                                            .listener(new com.bumptech.glide.request.RequestListener() {

                                                                                @Override
                                                                                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target target, boolean isFirstResource) {
                                                                                    return false;
                                                                                }

                                                                                @Override
                                                                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                                                                                    // The fixed color is also stored in backgroundColor.
                                                                                    // A later delayed runnable from loadImage that fires
                                                                                    // before its own extraction finishes applies this
                                                                                    // value.
                                                                                    backgroundColor = Color.parseColor("#FF8F3700");
                                                                                    binding.coverBig.setBackgroundColor(backgroundColor);
                                                                                    binding.coverBig.setVisibility(View.VISIBLE);
                                                                                    new Handler().postDelayed(() -> {
                                                                                    }, DEFAULT_DELAY);
                                                                                    return false;
                                                                                }
                                                                            }).into(binding.imgBackground);

                                                                }

                                                                // getCardScale is applied to binding.layout on both
                                                                // axes; setScale changes the same view and
                                                                // captureBitmap draws it. Scaling changes only how
                                                                // the view is drawn on screen, not its measured
                                                                // size.
                                                                binding.layout.setScaleX(CardConfig.getCardScale(getActivity()));
                                                                binding.layout.setScaleY(CardConfig.getCardScale(getActivity()));
                                                                // 设置点击侦听器
                                                                binding.imgBackground.setOnClickListener(new ShareMenuClickListener2(this, 0));
                                                                // Each listener receives this fragment and either 0
                                                                // or 1. Each of the three classes serves two views,
                                                                // and those two uses differ only in that int.
                                                                binding.title.setOnClickListener(new ShareEffectClickListener(this, 0));
                                                                binding.days.setOnClickListener(new ShareLanguageClickListener(this, 0));
                                                                binding.imgLayout.setOnClickListener(new ShareMenuClickListener2(this, 1));
                                                                binding.layout.setOnClickListener(new ShareEffectClickListener(this, 1));
                                                                binding.month.setOnClickListener(new ShareLanguageClickListener(this, 1));

                                                                // rootView is the inflated view itself, the same
                                                                // object passed as the binding's layout root.
                                                                return binding.rootView;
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
            }
        }
        // Reached only when a lookup returned null. getResourceName returns the full
        // "package:type/entry" name of id, e.g. one ending in "id/month" when month was absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reloads the background from imageUrl with the same bitmap, palette and delayed-mask steps as
     * the note branch of onCreateView. Each call starts its own extraction and runnable, so after
     * quick successive calls the color from the last extraction to finish is the one
     * backgroundColor and coverBig keep.
     */
    @Override
    public void loadImage(String imageUrl) {

        // The cache choice matches onCreateView. The new bitmap goes into imgBackground because
        // the listener below returns false from onResourceReady.
        Glide.with(getActivity()).asBitmap().load(imageUrl)
                .diskCacheStrategy(application.useAlternateCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .listener(new com.bumptech.glide.request.RequestListener() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; backgroundColor and
                        // coverBig keep their last values.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = (Bitmap) resource;

                        // 异步提取图片主色作为蒙版颜色
                        new Palette.Builder(bitmap)
                                .generate(palette -> {
                                    // 获取主色
                                    int primaryColor = palette.getDominantColor(Color.TRANSPARENT);
                                    int specificColor = 0x99000000; // 使用 ARGB 格式设置透明度 0.6 (99 是十六进制中的 60%)
                                    // Same mask arithmetic as onCreateView: the dominant color's
                                    // RGB with its alpha dropped, plus 0x99 alpha from
                                    // specificColor.
                                    int adjustedColor = blendColors(primaryColor & 0x00FFFFFF, specificColor);
                                    backgroundColor = adjustedColor;
                                    binding.coverBig.setBackgroundColor(backgroundColor);
                                    binding.coverBig.setVisibility(View.VISIBLE);
                                });
                        // 延迟设置蒙版颜色，等待主色提取
                        new Handler().postDelayed(() -> {
                            // Same timing as in onCreateView: an extraction that is not finished
                            // within DEFAULT_DELAY leaves the previous color until it finishes.
                            binding.coverBig.setBackgroundColor(backgroundColor);
                            binding.coverBig.setVisibility(View.VISIBLE);
                        }, DEFAULT_DELAY);
                        return false; // 确保继续加载图片
                    }
                }).into(binding.imgBackground);

    }

    /**
     * 混合两种颜色，各分量相加并限制在 0xFF 以内
     */
    private int blendColors(int color1, int color2) {
        // 增加透明度和颜色分量来变浅
        int a = (Math.min(0xFF, ((color1 >> 24) & 0xFF) + ((color2 >> 24) & 0xFF)));
        // Each channel is shifted out, masked to 8 bits, added, and capped at 0xFF, so a sum never
        // carries into the next channel; red 0xC0 plus 0x80 is 0x140 and is clamped to 0xFF. With
        // color2 = 0x99000000, as both callers pass, RGB gains nothing and alpha becomes color1's
        // alpha plus 0x99, which is 0x99 after the callers' mask.
        int r = Math.min(0xFF, ((color1 >> 16) & 0xFF) + ((color2 >> 16) & 0xFF));
        int g = Math.min(0xFF, ((color1 >> 8) & 0xFF) + ((color2 >> 8) & 0xFF));
        int b = Math.min(0xFF, (color1 & 0xFF) + (color2 & 0xFF));

        // Shifting a into the top byte makes the int negative whenever a is 0x80 or more, as 0x99
        // is. That is the ordinary form of an ARGB color int in Java.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }


    @Override
    public void setScale(float scale) {
        // Both axes get the same factor, so the card keeps its aspect ratio. Layout bounds and
        // measured size are unchanged.
        binding.layout.setScaleX(scale);
        binding.layout.setScaleY(scale);
    }

    @Override
    public Bitmap captureBitmap() {
        // The measured size is used, so the layout must already have been measured; createBitmap
        // throws IllegalArgumentException for a width or height of 0. ARGB_8888 keeps the
        // translucent mask's alpha in the image.
        Bitmap viewBitmap = Bitmap.createBitmap(binding.layout.getMeasuredWidth(), binding.layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        // View.draw renders the view without its own scale, which the parent applies. The bitmap
        // therefore has the unscaled measured size whatever setScale set.
        binding.layout.draw(canvas);
        return viewBitmap;
    }

    @Override
    public void setColor(int color) {

    }

    /**
     * Palette listener of this card; reaches the card through fragment.
     */
    public class ColorListener {
        /**
         * Bound to the enclosing fragment when created. An instance can only be made from an
         * existing PostcardFragment, as fragment.new ColorListener().
         */
        public final PostcardFragment fragment = PostcardFragment.this;
    }
}
