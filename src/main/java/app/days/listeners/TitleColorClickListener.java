/*
 * Opens a share card's title editor or text color picker on click. Mode 0 shows a text dialog
 * given the card's title and passes the result to ShareLabelTextListener. Any other mode shows an
 * RGB color picker starting from the card's text color, and the picked color goes to
 * ShareColorDateListener.
 */
package app.days.listeners;

import android.view.View;

import com.elderex.days.R;
import com.elderex.days.share.ShareCardFragment;

import java.util.Objects;

import common.ConfirmDialog;
import ui.KeyboardUtils;
import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

public final class TitleColorClickListener implements View.OnClickListener {
    public final int mode;
    public final ShareCardFragment fragment;

    public TitleColorClickListener(ShareCardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ShareCardFragment fragment = this.fragment;
                int i = ShareCardFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The dialog's text color follows the card's text color only on a white card and
                // is a fixed value otherwise.
                confirmDialog.show(fragment.getActivity(), fragment.whiteCard ? fragment.card.textColor : -16777216, "设置标题", fragment.card.title, "日子标题", "确定", "取消", null, "与原来的相同", 1, new ShareLabelTextListener(fragment, confirmDialog));
                return;
            }
            default: {
                ShareCardFragment fragment = this.fragment;
                int i = ShareCardFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                // The picker theme follows dark mode as KeyboardUtils reports it. The picker is
                // shown through the activity's fragment manager with the cover_color string as its
                // tag.
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) ((ColorPickerDialog) ((ColorPickerDialog) new ColorPickerDialog()
                        .withPickers(RGBPickerView.class).withListener(new ShareColorDateListener(fragment)))
                        .withTheme(KeyboardUtils.isDarkMode(fragment.getActivity()) ? R.style.Dark : R.style.ColorPickerDialog))
                        .withColor(fragment.card.textColor);
                colorPickerDialog.show(fragment.getActivity().getSupportFragmentManager(), fragment.getString(R.string.cover_color));
                return;
            }
        }
    }
}
