/*
 * Builds the poster share card. onCreateView inflates the layout, requires each child view, builds
 * the binding and fills it from shareInfo. It writes the date with its weekday and loads the note
 * image, or the bundled header drawable, into cover behind a placeholder. Title and count texts
 * are chosen by daysCount and by whether daysText contains "前". highlightColor colors todayBgView
 * until setColor overrides it, while setScale and captureBitmap act on containerLayout. Every
 * later method uses binding, so onCreateView must run first.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.bumptech.glide.Glide;
import com.elderex.days.R;
import com.elderex.days.application;

import app.databinding.FragmentPosterBinding;
import display.DisplayUtil;
import app.upload.ViewFinder;
import app.days.listeners.DisplayMenuClickListener;
import app.days.listeners.ShareEditClickListener;
import app.days.listeners.ShareTitleClickListener;
import common.TimeUtil;

public class PosterFragment extends BaseCardFragment {

    public com.elderex.days.share.shareActivity.ShareObject shareInfo;
    /** Read by the share listeners as a no-op constant. */
    public static final int ZERO = 0;
    /** The same card object, as the date menu names it. */
    public com.elderex.days.share.shareActivity.ShareObject item;
    public FragmentPosterBinding binding;

    public PosterFragment() {
        // 初始化shareInfo为默认值
        this.shareInfo = CardConfig.defaultCard;
        // item and shareInfo refer to one object. Assigning a new object to either field
        // afterwards leaves the other still pointing at the old one.
        this.item = this.shareInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局并逐个查找必需的子视图
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.fragment_poster, null, false);
        // id names the view about to be looked up, so when a lookup returns null the throw at the
        // end reports that view. The binding is built only after all ten lookups succeed.
        int id = R.id.cover_big2;
        View coverBig2 = ViewFinder.findChildViewById(view, R.id.cover_big2);
        if (coverBig2 != null) {
            id = R.id.date;
            TextView date = (TextView) ViewFinder.findChildViewById(view, R.id.date);
            if (date != null) {
                id = R.id.day_layout;
                LinearLayout dayLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.day_layout);
                if (dayLayout != null) {
                    id = R.id.days;
                    TextView days = (TextView) ViewFinder.findChildViewById(view, R.id.days);
                    if (days != null) {
                        id = R.id.days2;
                        TextView days2 = (TextView) ViewFinder.findChildViewById(view, R.id.days2);
                        if (days2 != null) {
                            id = R.id.imageView38;
                            ImageView imageView38 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView38);
                            if (imageView38 != null) {
                                id = R.id.img_yinhao;
                                ImageView imgYinhao = (ImageView) ViewFinder.findChildViewById(view, R.id.img_yinhao);
                                if (imgYinhao != null) {
                                    id = R.id.layout;
                                    RadiusFrameLayout layout = (RadiusFrameLayout) ViewFinder.findChildViewById(view, R.id.layout);
                                    if (layout != null) {
                                        // The inflated root is cast rather than looked up and is
                                        // passed twice to the binding. The cast throws
                                        // ClassCastException if the layout's root is not a
                                        // ConstraintLayout.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        id = R.id.title;
                                        TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                        if (title != null) {
                                            id = R.id.view30;
                                            View view30 = ViewFinder.findChildViewById(view, R.id.view30);
                                            if (view30 != null) {
                                                this.binding = new FragmentPosterBinding(rootLayout, coverBig2, date, dayLayout,
                                                        days, days2, imageView38, imgYinhao, layout, rootLayout, title, view30);

                                                StringBuilder builder = new StringBuilder();
                                                // appendDate writes dateMillis into builder in
                                                // TimeUtil.dateFormat, with " " as its last
                                                // argument. The weekday from TimeUtil.getWeekday is
                                                // appended directly after, so the date view shows
                                                // both in one string.
                                                app.util.Outlined.appendDate(shareInfo.dateMillis, TimeUtil.dateFormat, builder, " ");
                                                date.setText(builder.append(TimeUtil.getWeekday(shareInfo.dateMillis)).toString());
                                                // 加载图片

                                                if (shareInfo.hasNote) {
                                                    // No listener is attached, so no color is derived
                                                    // from the image here. img_preview shows until the
                                                    // load ends, and application.useAlternateCache picks
                                                    // DATA or ALL caching.
                                                    Glide.with(getActivity()).load(shareInfo.note).placeholder(R.drawable.img_preview)
                                                            .diskCacheStrategy(application.useAlternateCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                                            .into(binding.cover);
                                                } else {
                                                    Glide.with(getActivity()).load(R.drawable.header).placeholder(R.drawable.img_preview)
                                                            .diskCacheStrategy(application.useAlternateCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                                            .into(binding.cover);

                                                }
                                                // The zero test reads daysCount, while the other
                                                // branch looks only at daysText. A count of 0 shows
                                                // the bare title and a fixed "just today" at a
                                                // smaller size, and hides titleText; GONE also
                                                // removes its space from the layout.
                                                if (shareInfo.daysCount == 0) {
                                                    binding.todayView.setText(shareInfo.title);
                                                    binding.emojiText.setText("just today");

                                                    binding.emojiText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 8));
                                                    binding.titleText.setVisibility(View.GONE);
                                                    //改变emoji text的字体为自定义字体
                                                    Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "PlayfairDisplay-Bold-4.ttf");
                                                    binding.emojiText.setTypeface(typeface);

                                                } else {

                                                    //改变emoji text的字体为自定义字体
                                                    binding.emojiText.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf"));
                                                    // Each createFromAsset call loads the font again, so
                                                    // emojiText and titleText get two separate Typeface
                                                    // objects from the same file.
                                                    binding.titleText.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf"));
                                                    // 设置初始文本
                                                    if (shareInfo.daysText.contains("前")) {
                                                        // Text containing "前" anywhere counts as past: "已过"
                                                        // follows the title and "天前" is cut from the count,
                                                        // so "12天前" becomes "12". Otherwise "天后" is cut, so
                                                        // "30天后" becomes "30". Text with neither suffix is
                                                        // shown whole.
                                                        binding.todayView.setText(shareInfo.title + "已过");
                                                        binding.emojiText.setText(shareInfo.daysText.replace("天前", ""));

                                                    } else {
                                                        binding.todayView.setText(shareInfo.title + "还有");
                                                        binding.emojiText.setText(shareInfo.daysText.replace("天后", ""));
                                                    }

                                                }

                                                // highlightColor is applied only here. setColor
                                                // replaces it later without changing shareInfo.
                                                binding.todayBgView.setBackgroundColor(shareInfo.highlightColor);

                                                // containerLayout is both the view setScale changes
                                                // and the view captureBitmap draws. Its scale
                                                // affects only drawing, not its measured size.
                                                binding.containerLayout.setScaleX(CardConfig.getCardScale(getActivity()));
                                                binding.containerLayout.setScaleY(CardConfig.getCardScale(getActivity()));
                                                // 设置点击侦听器
                                                binding.cover.setOnClickListener(new ShareEditClickListener(this, 0));
                                                // Three listener classes each serve two views, given
                                                // 0 or 1, and the two uses of a class differ only in
                                                // that int.
                                                binding.todayView.setOnClickListener(new ShareTitleClickListener(this, 0));
                                                binding.dateText.setOnClickListener(new DisplayMenuClickListener(this, 0));

                                                binding.emojiText.setOnClickListener(new ShareEditClickListener(this, 1));
                                                binding.titleText.setOnClickListener(new ShareTitleClickListener(this, 1));
                                                binding.subtitleText.setOnClickListener(new DisplayMenuClickListener(this, 1));

                                                return binding.getRootView();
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
        // Reached only when a lookup returned null; the exception carries the full resource name
        // of that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void loadImage(String imageUrl) {
        // Swaps only the cover image. The texts and todayBgView keep their values, and no color is
        // taken from the new image.
        Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.img_preview)
                .diskCacheStrategy(application.useAlternateCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.cover);
    }


    @Override
    public void setScale(float scale) {
        // Same factor on both axes; the measured size that captureBitmap uses is unchanged.
        binding.containerLayout.setScaleX(scale);
        binding.containerLayout.setScaleY(scale);
    }

    @Override
    public Bitmap captureBitmap() {
        // Needs a measured containerLayout, because createBitmap throws IllegalArgumentException
        // for a width or height of 0. The bitmap is drawn without the view's own scale.
        Bitmap viewBitmap = Bitmap.createBitmap(binding.containerLayout.getMeasuredWidth(), binding.containerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        binding.containerLayout.draw(canvas);
        return viewBitmap;
    }


    @Override
    public void setColor(int color) {
        // Overrides the highlightColor applied in onCreateView. It needs binding, so it must not
        // be called before the view exists.
        binding.todayBgView.setBackgroundColor(color);
    }

}
