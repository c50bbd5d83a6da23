/*
 * Handles the date-style menu and a value slider for a PosterFragment. onItemChosen rewrites
 * dateView from the item's dateText or dateMillis according to the chosen index, or opens a text
 * prompt whose result ShareCaptionInputCallback writes back. onValueChanged maps a slider value in
 * tenths onto photoView's alpha.
 */
package app.days.listeners;

import android.widget.TextView;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PosterFragment;
import com.elderex.days.share.numChangeBottomDialog;

import common.ConfirmDialog;
import common.TimeUtil;

public final class ShareDateChoiceHandler implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener {

    public final PosterFragment host;

    public ShareDateChoiceHandler(PosterFragment host) {
        this.host = host;
    }

    @Override
    public void onItemChosen(int i, String str) {
        PosterFragment posterFragment = this.host;
        int i2 = PosterFragment.ZERO;

        // Index 0 restores item.dateText, 1 formats dateMillis with TimeUtil.DATE_FORMAT, 2 with
        // TimeUtil.dateFormat, 3 adds a space and the weekday, and 4 prompts for custom text; any
        // other index changes nothing.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        TextView textView = posterFragment.binding.dateView;
                        StringBuilder builder = new StringBuilder();
                        builder.append(TimeUtil.format(posterFragment.item.dateMillis, TimeUtil.dateFormat));
                        builder.append(" ");
                        builder.append(TimeUtil.getWeekday(posterFragment.item.dateMillis));
                        textView.setText(builder.toString());
                    } else if (i == 4) {
                        ConfirmDialog confirmDialog = new ConfirmDialog();
                        // The prompt is prefilled with the item's own date text, and the same
                        // ConfirmDialog goes to the callback so it can close the input popup.
                        confirmDialog.show(posterFragment.getActivity(), -16777216, "自定义日期", posterFragment.item.dateText, "日期文本", "确定", "取消", null, "与原来的相同", 1, new ShareCaptionInputCallback(posterFragment, confirmDialog));
                    }
                } else {
                    posterFragment.binding.dateView.setText(TimeUtil.format(posterFragment.item.dateMillis, TimeUtil.dateFormat));
                }
            } else {
                posterFragment.binding.dateView.setText(TimeUtil.format(posterFragment.item.dateMillis, TimeUtil.DATE_FORMAT));
            }
        } else {
            posterFragment.binding.dateView.setText(posterFragment.item.dateText);
        }
    }

    @Override
    public void onValueChanged(int i) {
        // A slider value of 6 sets the photo's alpha to 0.6.
        this.host.binding.photoView.setAlpha(i / 10.0f);
    }
}
