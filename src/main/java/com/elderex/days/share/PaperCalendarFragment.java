/*
 * Builds a paper-calendar share card showing a title, the date line and a day count. onCreateView
 * checks each required child, builds FragmentPaperCalenderBinding, writes the texts, then calls
 * adjustTextSize before attaching click listeners and the card scale. This card loads no images,
 * and captureBitmap draws the hasText view into a bitmap of its measured size. The binding is null
 * until onCreateView completes.
 */
package com.elderex.days.share;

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
import app.databinding.FragmentPaperCalenderBinding;
import app.listener.SwitchClickListener;
import app.upload.Logger;
import app.upload.ViewFinder;

import display.DisplayUtil;

import common.TimeUtil;

import com.elderex.days.R;

public class PaperCalendarFragment extends BaseCardFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * Null until onCreateView succeeds; adjustTextSize, setScale and captureBitmap rely on it.
     */
    public FragmentPaperCalenderBinding binding;
    public com.elderex.days.share.shareActivity.ShareObject shareInfo = CardConfig.defaultCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_paper_calender, null, false);

        // 依次查找所需子视图，缺失时跳出并报告对应的 ID
        int id;
        // id is written before each lookup, so after a break it names the missing view for the
        // exception below.
        missingId:
        {
            id = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (constraintLayout4 == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = (TextView) ViewFinder.findChildViewById(view, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.days;
            TextView days = (TextView) ViewFinder.findChildViewById(view, id);
            if (days == null) {
                break missingId;
            }
            id = R.id.imageView64;
            ImageView imageView64 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView64 == null) {
                break missingId;
            }
            id = R.id.imageView75;
            ImageView imageView75 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imageView75 == null) {
                break missingId;
            }
            id = R.id.img_content;
            ImageView imgContent = (ImageView) ViewFinder.findChildViewById(view, id);
            if (imgContent == null) {
                break missingId;
            }
            // The root is cast without a lookup and is passed twice to the binding constructor.
            ConstraintLayout main = (ConstraintLayout) view;
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.top_background;
            ImageView topBackground = (ImageView) ViewFinder.findChildViewById(view, id);
            if (topBackground == null) {
                break missingId;
            }
            id = R.id.view30;
            View view30 = ViewFinder.findChildViewById(view, id);
            if (view30 == null) {
                break missingId;
            }
            // Arguments are matched by position to the binding constructor.
            binding = new FragmentPaperCalenderBinding(main, constraintLayout4, date, days, imageView64, imageView75,
                    imgContent, main, title, topBackground, view30);

            StringBuilder currentDate = new StringBuilder();
            currentDate.append(TimeUtil.dateFormat.format(shareInfo.dateMillis))
                    .append(" ")
                    .append(TimeUtil.getWeekday(shareInfo.dateMillis));
            date.setText(currentDate.toString());
            // A zero count shows the title with "就是" and "今天" as the day text. Other counts follow
            // the same past or future split on "前" as the glass card.
            if (shareInfo.daysCount == 0) {
                binding.titleText.setText(shareInfo.title + "就是");
                binding.dayText.setText("今天");
            } else {
                if (shareInfo.daysText.contains("前")) {
                    binding.titleText.setText(shareInfo.title + "已过");
                    binding.dayText.setText(shareInfo.daysText.replace("天前", ""));
                } else {
                    binding.titleText.setText(shareInfo.title + "还有");
                    binding.dayText.setText(shareInfo.daysText.replace("天后", ""));
                }
            }

            // Must run after the day text is set, because the size and position it picks depend on
            // that text.
            adjustTextSize();
            binding.titleText.setOnClickListener(new ActionClickListener(this, 12));
            binding.dateText.setOnClickListener(new MultiClickListener(this, 12));
            binding.dayText.setOnClickListener(new SwitchClickListener(this, 11));
            // Sets the starting scale from CardConfig; setScale replaces it later.
            binding.hasText.setScaleX(CardConfig.getCardScale(getActivity()));
            binding.hasText.setScaleY(CardConfig.getCardScale(getActivity()));
            return binding.getRootView();
        }
        // Reached only by a break, and reports the full resource name of the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 调整文本大小
     */
    public final void adjustTextSize() {
        // Text that Logger.isNumeric rejects, such as "今天", gets size 25 and vertical bias 0.3.
        // Numeric text is sized by length: exactly 4 characters gets 32, fewer gets 38 (so "365"
        // gets 38), and more gets 28, all at bias 0.18.
        ConstraintLayout.LayoutParams layoutParams;
        if (!Logger.isNumeric(binding.dayText.getText().toString())) {
            binding.dayText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 25));
            layoutParams = (ConstraintLayout.LayoutParams) binding.dayText.getLayoutParams();
            layoutParams.verticalBias = 0.3f; // 设置比例值
        } else {
            if (binding.dayText.getText().toString().length() == 4) {
                binding.dayText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 32));
            } else {
                if (binding.dayText.getText().toString().length() < 4) {
                    binding.dayText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 38));
                } else {
                    binding.dayText.setTextSize(DisplayUtil.scaleTextSize(getActivity(), 28));
                }
            }
            layoutParams = (ConstraintLayout.LayoutParams) binding.dayText.getLayoutParams();
            layoutParams.verticalBias = 0.18f; // 设置比例值
        }
        // Writing the params back is needed for the new bias to take effect, since editing the
        // params object alone does not request a layout.
        binding.dayText.setLayoutParams(layoutParams);
    }

    /**
     * State changes leave this card unchanged.
     */
    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void setScale(float shareScale) {
        // Only changes the draw-time transform; captureBitmap still uses the unscaled measured
        // size.
        binding.hasText.setScaleX(shareScale);
        binding.hasText.setScaleY(shareScale);
    }

    /**
     * Image selection has no effect on this card.
     */
    @Override
    public void loadImage(String url) {

    }

    /**
     * 捕获Bitmap。
     */
    @Override
    public Bitmap captureBitmap() {
        // 创建一个Bitmap
        Bitmap bitmap = Bitmap.createBitmap(
                binding.hasText.getMeasuredWidth(),
                binding.hasText.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888
        );

        // 创建Canvas并捕获视图
        Canvas canvas = new Canvas(bitmap);
        // View.draw leaves out the view's own scale, so the bitmap is the unscaled card.
        binding.hasText.draw(canvas);

        return bitmap;
    }

}
