/*
 * Handles two pickers for a ShareCardFragment. onItemChosen sets the card's date view to one of
 * several renderings of the card's date, or opens a custom-text dialog. onColorPicked takes one
 * picked color and applies it across the hosting share activity (style object, overlay, list item
 * and buttons) and then to the card's own accent, text and highlight views. The fragment's
 * callback must be a ShareActivityCallback, since onColorPicked reaches the activity through it.
 */
package app.days.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.ShareCardFragment;
import com.elderex.days.share.shareActivity;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;

import common.ConfirmDialog;
import common.TimeUtil;

public final class ShareColorDateListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback , OnColorPickedListener {
    public final ShareCardFragment owner;

    public ShareColorDateListener(ShareCardFragment shareCardFragment) {
        this.owner = shareCardFragment;
    }

    @Override
    public void onItemChosen(int p0, String p1) {
        TextView textView;
        String text;
        ShareCardFragment shareCardFragment = this.owner;
        int unused = ShareCardFragment.DEFAULT_VALUE;

        // Indices 0 to 3 each choose a text and share the single setText at the end. Index 4 opens
        // a dialog and returns, and any other index returns without changing anything.
        if (p0 == 0) {
            textView = shareCardFragment.binding.dateView;
            // Option 0 restores the card's stored date text as it is, with no formatting.
            text = shareCardFragment.card.dateText;
        } else if (p0 == 1) {
            textView = shareCardFragment.binding.dateView;
            text = TimeUtil.format(shareCardFragment.card.dateMillis, TimeUtil.DATE_FORMAT);
        } else if (p0 == 2) {
            textView = shareCardFragment.binding.dateView;
            text = TimeUtil.format(shareCardFragment.card.dateMillis, TimeUtil.dateFormat);
        } else if (p0 == 3) {
            textView = shareCardFragment.binding.dateView;
            StringBuilder sb = new StringBuilder();
            // appendDate fills sb with the date in dateFormat plus a space separator. The text
            // shown is whatever appendWeekday returns when given the same millis and builder.
            app.util.Outlined.appendDate(shareCardFragment.card.dateMillis, TimeUtil.dateFormat, sb, " ");
            text = app.util.Outlined.appendWeekday(shareCardFragment.card.dateMillis, sb);
        } else if (p0 != 4) {
            return;
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            // The dialog tint follows the card's text color only on the white card; otherwise it
            // uses -16777216, which is opaque black (0xFF000000). ShareDateTextListener handles
            // confirm and cancel, and it is responsible for dismissing this dialog.
            confirmDialog.show(shareCardFragment.getActivity(), shareCardFragment.whiteCard ? shareCardFragment.card.textColor : -16777216, "自定义日期", shareCardFragment.card.dateText, "日期文本", "确定", "取消", null, "与原来的相同", 1, new ShareDateTextListener(shareCardFragment, confirmDialog));
            return;
        }
        textView.setText(text);
    }

    @Override
    public void onColorPicked(Object o, int p1) {
        ShareCardFragment shareCardFragment = this.owner;
        ColorPickerDialog colorPickerDialog = (ColorPickerDialog) o;
        int unused = ShareCardFragment.DEFAULT_VALUE;

        // apply the picked color to the hosting share activity
        com.elderex.days.share.ShareActivityCallback shareActivityCallback = (com.elderex.days.share.ShareActivityCallback) shareCardFragment.callback;
        shareActivity activity = shareActivityCallback.this$0;
        shareActivity.ShareObject shareStyle = activity.shareObject;
        // A single picked color sets both the text color and the highlight color of the activity's
        // share object.
        shareStyle.textColor = p1;
        shareStyle.highlightColor = p1;
        activity.binding.colorOverlay.setBackgroundColor(p1);
        shareActivity activity1 = shareActivityCallback.this$0;
        activity1.accentDrawable.setTint(activity1.shareObject.textColor);
        // The overlay takes the full color but is fixed at 0.18 alpha, so it tints the view rather
        // than covering it.
        shareActivityCallback.this$0.binding.colorOverlay.setAlpha(0.18F);
        // Only the item at index 5 is recolored and refreshed, so the list must hold at least six
        // entries or get(5) throws.
        shareActivityCallback.this$0.items.get(5).color = p1;
        shareActivityCallback.this$0.adapter.notifyItemChanged(5);
        shareActivity activity2 = shareActivityCallback.this$0;
        activity2.binding.textButton.setTextColor(activity2.shareStyle.textColor);
        shareActivity activity3 = shareActivityCallback.this$0;
        activity3.binding.iconButton.setTextColor(activity3.shareStyle.textColor);
        shareActivity activity4 = shareActivityCallback.this$0;
        MaterialButton iconButton = activity4.binding.iconButton;
        int textColor = activity4.shareStyle.textColor;
        // The same color is passed for all four states, so the icon tint never changes with button
        // state.
        iconButton.setIconTint(activity4.createColorStateList(textColor, textColor, textColor, textColor));

        // apply the picked color to the card itself
        shareCardFragment.card.textColor = p1;
        shareCardFragment.binding.accentLine.setBackgroundColor(p1);
        ((TextView) shareCardFragment.binding.accentText).setTextColor(p1);
        shareCardFragment.card.highlightColor = p1;
        ((View) shareCardFragment.binding.highlightView).setBackgroundColor(p1);
    }
}
