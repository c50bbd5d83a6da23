/*
 * Applies the choice made in a share card's bottom menu. Mode 0 serves the border menu from
 * DateOptionClickListener and toggles the border. Every other mode serves the Chinese, English and
 * custom menu from LanguageOptionClickListener: it rewrites the days label or opens a text dialog
 * for a custom one. Positions without a branch do nothing.
 */
package app.days.listeners;

import android.view.View;
import android.widget.TextView;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.ShareCardFragment;
import com.elderex.days.share.shareActivity;

import java.util.Objects;

import common.ConfirmDialog;

public final class DayLabelChoiceCallback implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback {
    public final int mode;
    public final ShareCardFragment fragment;

    public DayLabelChoiceCallback(ShareCardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onItemChosen(int position, String text) {
        switch (this.mode) {
            case 0: {
                ShareCardFragment fragment = this.fragment;
                int i = ShareCardFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                if (position == 0) {
                    int n = fragment.binding.borderView.getVisibility();
                    // Switching to INVISIBLE rather than GONE keeps the border's layout space, so
                    // toggling it does not shift the rest of the card.
                    fragment.binding.borderView.setVisibility(n == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    return;
                }
                return;
            }
            default: {
                ShareCardFragment fragment = this.fragment;
                int i = ShareCardFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                TextView activity;
                String str;
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            ConfirmDialog lang = new ConfirmDialog();
                            // The dialog is given the current days text. Its text color follows
                            // the card's text color only on a white card and is a fixed value
                            // otherwise. What a confirmed entry does is left to
                            // ShareTitleInputListener.
                            lang.show(fragment.getActivity(), fragment.whiteCard ? fragment.card.textColor : -16777216, "自定义日子", fragment.card.daysText, "日期文本", "确定", "取消", null, "与原来的相同", 1, new ShareTitleInputListener(fragment, lang));
                            return;
                        }
                        return;
                    }
                    final com.elderex.days.share.shareActivity.ShareObject card = fragment.card;
                    // English text is built from the count and the stored label. A count of 0
                    // gives "just today". With a count of 5, a label containing "前" (before) gives
                    // "5 days before", and any other label gives "5 days after".
                    if (card.daysCount == 0) {
                        activity = fragment.binding.daysView;
                        str = "just today";
                    } else if (card.daysText.contains("前")) {
                        activity = fragment.binding.daysView;
                        StringBuilder append = new StringBuilder().append(card.daysCount);
                        String suffix = " days before";
                        str = append.append(suffix).toString();
                    } else {
                        activity = fragment.binding.daysView;
                        StringBuilder append = new StringBuilder().append(card.daysCount);
                        String suffix = " days after";
                        str = append.append(suffix).toString();
                    }
                } else {
                    activity = fragment.binding.daysView;
                    // Position 0 restores the card's stored days text unchanged.
                    str = fragment.card.daysText;
                }
                activity.setText(str);
            }
        }
    }
}
