/*
 * Builds the share card view from R.layout.fragment_white_card and fills it from a ShareObject.
 * onCreateView looks up each required child in a fixed order and wraps them in a DayCardBinding.
 * It then sets text, image, colors, scale and click listeners, and throws if any child is missing.
 * The card data and the white style are copied from the static CardConfig fields when the fragment
 * is constructed. loadImage, setCardScale, toBitmap and setCardColor all go through binding, so
 * they need onCreateView to have finished first.
 */
package com.elderex.days.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.DayCardBinding;
import app.upload.ViewFinder;
import app.days.listeners.DateOptionClickListener;
import app.days.listeners.LanguageOptionClickListener;
import app.days.listeners.TitleColorClickListener;

import common.TimeUtil;

import com.bumptech.glide.Glide;

import com.elderex.days.R;
import com.elderex.days.application;


public class ShareCardFragment extends BaseCardFragment {

    //默认值
    public static final int DEFAULT_VALUE;
    /**
     * Null until onCreateView builds it; every other override dereferences it.
     */
    public DayCardBinding binding;
    public boolean whiteCard = false;
    /**
     * Taken once at construction, so reassigning CardConfig.defaultCard afterwards does not change
     * this field.
     */
    public com.elderex.days.share.shareActivity.ShareObject card = CardConfig.defaultCard;

    static {
        DEFAULT_VALUE = 0;
    }

    public ShareCardFragment() {
        whiteCard = CardConfig.defaultWhite;
    }

    @Override
    public void loadImage(String imagePath) {
        // Loads into imageOne and shows img_preview while loading. In dark mode only the source
        // data is disk-cached (DATA); otherwise both source and transformed results are cached
        // (ALL).
        Glide.with(getActivity())
                .load(imagePath)
                .placeholder(R.drawable.img_preview)
                .diskCacheStrategy(application.isDarkMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into((ImageView) binding.imageOne);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the returned root carries no layout params from a
        // container.
        View root = getLayoutInflater().inflate(R.layout.fragment_white_card, null, false);

        // 查找所有需要用到的视图
        int id = R.id.cover;
        // Each lookup runs only if the previous one succeeded. A single missing view skips
        // everything and falls through to the throw.
        View cover = ViewFinder.findChildViewById(root, R.id.cover);
        if (cover != null) {
            id = R.id.cover_big;
            View coverBig = ViewFinder.findChildViewById(root, R.id.cover_big);
            if (coverBig != null) {
                id = R.id.date;
                TextView date = (TextView) ViewFinder.findChildViewById(root, R.id.date);
                if (date != null) {
                    id = R.id.days;
                    TextView days = (TextView) ViewFinder.findChildViewById(root, R.id.days);
                    if (days != null) {
                        id = R.id.img_layout;
                        ImageView imgLayout = (ImageView) ViewFinder.findChildViewById(root, R.id.img_layout);
                        if (imgLayout != null) {
                            id = R.id.img_yinhao;
                            ImageView imgYinhao = (ImageView) ViewFinder.findChildViewById(root, R.id.img_yinhao);
                            if (imgYinhao != null) {
                                id = R.id.layout;
                                ConstraintLayout layout = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.layout);
                                if (layout != null) {
                                    // 根视图本身就是ConstraintLayout
                                    ConstraintLayout layoutMain = (ConstraintLayout) root;
                                    id = R.id.tag;
                                    TextView tag = (TextView) ViewFinder.findChildViewById(root, R.id.tag);
                                    if (tag != null) {
                                        id = R.id.title;
                                        TextView title = (TextView) ViewFinder.findChildViewById(root, R.id.title);
                                        if (title != null) {
                                            id = R.id.view31;
                                            View view31 = ViewFinder.findChildViewById(root, R.id.view31);
                                            if (view31 != null) {
                                                // 创建包含所有视图的绑定对象
                                                binding = new DayCardBinding(layoutMain, cover, coverBig, date, days,
                                                        imgLayout, imgYinhao, layout, layoutMain, tag, title, view31);

                                                //设置数据
                                                title.setText(card.title);
                                                // A count of 0 replaces the day text with "just
                                                // today" and shrinks it to 6 sp; otherwise
                                                // card.daysText is shown at the layout's size.
                                                if (card.daysCount == 0) {
                                                    binding.secondText.setText("just today");
                                                    binding.secondText.setTextSize(6.0F);
                                                } else {
                                                    binding.secondText.setText(card.daysText);
                                                }
                                                StringBuilder builder = new StringBuilder();
                                                // appendDate writes the date into builder from
                                                // dateMillis and TimeUtil.dateFormat, with " " as
                                                // its last argument, and the weekday is appended
                                                // after that text.
                                                app.util.Outlined.appendDate(card.dateMillis, TimeUtil.dateFormat, builder, " ");
                                                binding.firstText.setText(builder.append(TimeUtil.getWeekday(card.dateMillis)).toString());

                                                // With a note, card.note is the image source;
                                                // without one, the bundled header drawable is shown
                                                // instead. Both use the same dark-mode cache choice
                                                // as loadImage.
                                                if (card.hasNote) {
                                                    Glide.with(getActivity()).load(card.note).diskCacheStrategy(application.isDarkMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) binding.imageOne);
                                                } else if (!card.hasNote) {
                                                    Glide.with(getActivity())
                                                            .load(R.drawable.header)
                                                            .diskCacheStrategy(application.isDarkMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) binding.imageOne);
                                                }
                                                // In the white style, card.textColor becomes the
                                                // background of contentLayout and the color of
                                                // labelOne, while the other texts turn white.
                                                // secondView is made INVISIBLE, so it keeps its
                                                // space in the layout.
                                                if (whiteCard) {
                                                    binding.firstView.setVisibility(View.VISIBLE);
                                                    ((TextView) binding.labelTwo).setTextColor(Color.WHITE);
                                                    binding.firstText.setTextColor(Color.WHITE);
                                                    binding.secondText.setTextColor(Color.WHITE);
                                                    ((ImageView) binding.imageTwo).setImageResource(R.drawable.ic_yinhao_card_white);
                                                    binding.contentLayout.setBackgroundColor(card.textColor);
                                                    ((TextView) binding.labelOne).setTextColor(card.textColor);
                                                    binding.secondView.setVisibility(View.INVISIBLE);
                                                }
                                                ((View) binding.thirdView).setBackgroundColor(card.highlightColor);
                                                // getCardScale is called twice with the same result;
                                                // the first call may compute and store the default
                                                // scale.
                                                binding.footerLayout.setScaleX(CardConfig.getCardScale(getActivity()));
                                                binding.footerLayout.setScaleY(CardConfig.getCardScale(getActivity()));
                                                //设置点击事件
                                                ((ImageView) binding.imageOne).setOnClickListener(new LanguageOptionClickListener(ShareCardFragment.this, 0));
                                                ((TextView) binding.labelTwo).setOnClickListener(new TitleColorClickListener(ShareCardFragment.this, 0));
                                                binding.firstText.setOnClickListener(new DateOptionClickListener(ShareCardFragment.this, 0));
                                                binding.secondText.setOnClickListener(new LanguageOptionClickListener(ShareCardFragment.this, 1));
                                                // The contentLayout click opens the title color
                                                // option on white cards and the date option
                                                // otherwise.
                                                if (whiteCard) {
                                                    binding.contentLayout.setOnClickListener(new TitleColorClickListener(ShareCardFragment.this, 1));
                                                } else {
                                                    binding.contentLayout.setOnClickListener(new DateOptionClickListener(ShareCardFragment.this, 1));
                                                }
                                                // Both switch branches return rootView, so the
                                                // returned view is the inflated root whatever
                                                // layoutType holds.
                                                DayCardBinding currentBinding = binding;
                                                ConstraintLayout cardRoot;
                                                switch (currentBinding.layoutType) {
                                                    case 0:
                                                        cardRoot = currentBinding.rootView;
                                                        break;
                                                    default:
                                                        cardRoot = currentBinding.rootView;
                                                        break;
                                                }
                                                return cardRoot;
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
        // Resolves the id recorded by the lookup chain to its resource name for the error message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void setCardScale(float s) {

        // Scale is a render transform applied by the parent, about the view's pivot (its center by
        // default), and it leaves the measured size unchanged.
        binding.footerLayout.setScaleX(s);
        binding.footerLayout.setScaleY(s);
    }

    @Override
    public Bitmap toBitmap() {
        //将布局转为bitmap

        Bitmap b = Bitmap.createBitmap(binding.footerLayout.getMeasuredWidth(), binding.footerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Needs footerLayout to have been measured, because a zero width or height makes
        // createBitmap throw. draw does not apply the view's own scale, so the bitmap holds the
        // unscaled card.
        Canvas c = new Canvas(b);
        binding.footerLayout.draw(c);

        return b;
    }

    /**
     * Recolors the same view that onCreateView set to card.highlightColor.
     */
    @Override
    public void setCardColor(int color) {
        ((View) binding.thirdView).setBackgroundColor(color);
    }
}
