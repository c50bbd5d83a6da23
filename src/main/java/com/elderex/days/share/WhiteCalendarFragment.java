/*
 * Builds the white calendar card. onCreateView inflates the layout, requires each child view,
 * writes the date with its weekday, and picks title and day-count texts by daysCount and daysText.
 * updateTextSize then sizes the count by its text. The card is scaled through subtitleText, the
 * same view captureBitmap draws. Every later method uses binding, so onCreateView must run first.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.ActionClickListener;
import app.click.MultiClickListener;
import app.databinding.FragmentWhiteCalenderBinding;
import display.DisplayUtil;
import app.upload.Logger;
import app.upload.ViewFinder;
import app.listener.SwitchClickListener;
import common.TimeUtil;

import com.elderex.days.R;

public class WhiteCalendarFragment extends BaseCardFragment {
    public FragmentWhiteCalenderBinding binding;
    /**
     * Starts as CardConfig.defaultCard and is read once in onCreateView. Replacing it later does
     * not update texts already set.
     */
    public com.elderex.days.share.shareActivity.ShareObject shareInfo;

    public WhiteCalendarFragment() {
        // 初始化shareInfo为默认值
        this.shareInfo = CardConfig.defaultCard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局并逐个查找必需的子视图
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.fragment_white_calender, null, false);
        // id names the view about to be looked up, so the throw at the end reports whichever
        // lookup returned null. The binding is built only after all nine lookups succeed.
        int id = R.id.date;
        TextView date = (TextView) ViewFinder.findChildViewById(view, R.id.date);
        if (date != null) {
            id = R.id.days;
            TextView days = (TextView) ViewFinder.findChildViewById(view, R.id.days);
            if (days != null) {
                id = R.id.imageView17;
                ImageView imageView17 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView17);
                if (imageView17 != null) {
                    id = R.id.imageView66;
                    ImageView imageView66 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView66);
                    if (imageView66 != null) {
                        id = R.id.layout;
                        ConstraintLayout layout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.layout);
                        if (layout != null) {
                            // The inflated root is cast rather than looked up and is passed twice
                            // to the binding. The cast throws ClassCastException if the layout's
                            // root is not a ConstraintLayout.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.title;
                            TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                            if (title != null) {
                                id = R.id.top_background;
                                View topBackground = ViewFinder.findChildViewById(view, R.id.top_background);
                                if (topBackground != null) {
                                    id = R.id.top_background2;
                                    View topBackground2 = ViewFinder.findChildViewById(view, R.id.top_background2);
                                    if (topBackground2 != null) {
                                        id = R.id.view47;
                                        View view47 = ViewFinder.findChildViewById(view, R.id.view47);
                                        if (view47 != null) {
                                            this.binding = new FragmentWhiteCalenderBinding(rootLayout, date, days, imageView17, imageView66,
                                                    layout, rootLayout, title, topBackground, topBackground2, view47);

                                            StringBuilder builder = new StringBuilder();
                                            // The date of dateMillis in TimeUtil.dateFormat is
                                            // written into builder with " " as appendDate's last
                                            // argument, and the weekday is appended directly after
                                            // it.
                                            app.util.Outlined.appendDate(shareInfo.dateMillis, TimeUtil.dateFormat, builder, " ");
                                            date.setText(builder.append(TimeUtil.getWeekday(shareInfo.dateMillis)).toString());

                                            // A count of 0 shows the fixed word "今天" in dayText
                                            // instead of a number, with "就是" after the title.
                                            if (shareInfo.daysCount == 0) {
                                                binding.titleText.setText(shareInfo.title + "就是");
                                                binding.dayText.setText("今天");
                                            } else {
                                                // "前" anywhere marks a past date and "天前" is cut, so
                                                // "12天前" becomes "12". Otherwise "天后" is cut, so
                                                // "30天后" becomes "30". Text with neither suffix
                                                // stays whole.
                                                if (shareInfo.daysText.contains("前")) {
                                                    binding.titleText.setText(shareInfo.title + "已过");
                                                    binding.dayText.setText(shareInfo.daysText.replace("天前", ""));

                                                } else {
                                                    binding.titleText.setText(shareInfo.title + "还有");
                                                    binding.dayText.setText(shareInfo.daysText.replace("天后", ""));
                                                }
                                            }

                                            // 设置点击侦听器
                                            binding.titleText.setOnClickListener(new ActionClickListener(this, 13));

                                            binding.dateText.setOnClickListener(new MultiClickListener(this, 13));
                                            binding.dayText.setOnClickListener(new SwitchClickListener(this, 12));

                                            // updateTextSize reads dayText, so it has to run after
                                            // the branch above sets that text. Any later change to
                                            // dayText needs another call to resize it.
                                            updateTextSize();

                                            // Scale goes to subtitleText, the view that setScale
                                            // changes and captureBitmap draws. It affects drawing
                                            // only, not the measured size.
                                            binding.subtitleText.setScaleX(CardConfig.getCardScale(getActivity()));
                                            binding.subtitleText.setScaleY(CardConfig.getCardScale(getActivity()));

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
        // Reached only when a lookup returned null; the exception carries that view's full
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public void loadImage(String imageUrl) {

    }

    @Override
    public void setColor(int color) {

    }

    @Override
    public void setScale(float scale) {
        // Same factor on both axes; layout bounds and measured size stay unchanged.
        binding.subtitleText.setScaleX(scale);
        binding.subtitleText.setScaleY(scale);
    }


    @Override
    public Bitmap captureBitmap() {
        // Needs a measured subtitleText, because createBitmap throws IllegalArgumentException for
        // a width or height of 0. The bitmap is drawn without the view's own scale.
        Bitmap viewBitmap = Bitmap.createBitmap(binding.subtitleText.getMeasuredWidth(), binding.subtitleText.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        binding.subtitleText.draw(canvas);
        return viewBitmap;
    }

    // 根据天数文本的长度调整字号
    public final void updateTextSize() {
        // Only text that Logger.isNumeric accepts is sized by length: 4 characters get 32, fewer
        // get 38, and more get 28, each passed through DisplayUtil.scaleTextSize. If "365" is
        // accepted, its length of 3 gives 38, while "1000" gives 32 and "10000" gives 28. Any text
        // it rejects gets 25.
        if (Logger.isNumeric(binding.dayText.getText().toString())) {

            if (binding.dayText.getText().toString().length() == 4) {
                binding.dayText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 32));

            } else if (binding.dayText.getText().toString().length() < 4) {
                binding.dayText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 38));

            } else {
                binding.dayText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 28));
            }
        } else {
            binding.dayText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 25));
        }
    }
}
