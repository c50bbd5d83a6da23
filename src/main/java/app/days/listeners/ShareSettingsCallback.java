/*
 * Serves three glass poster controls through one fragment reference: blur radius slider values,
 * the date-style menu and the mask color picker. Radius changes re-blur the background into the
 * image view. Menu positions 0 to 4 rewrite the date view in a chosen format or open a custom text
 * dialog. A picked color is both stored and applied to the mask.
 */
package app.days.listeners;

import android.widget.TextView;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassPosterFragment;
import com.elderex.days.share.numChangeBottomDialog;

import java.util.Objects;

import common.ConfirmDialog;
import common.TimeUtil;
import imaging.ImageFilter;
import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;

public final class ShareSettingsCallback implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener, OnColorPickedListener {
    public final GlassPosterFragment fragment;

    public ShareSettingsCallback(GlassPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int new_value) {
        GlassPosterFragment fragment = this.fragment;
        // The radius is kept on the fragment because ShareEffectCallback reuses it when the scale
        // factor changes; the blur also takes the current thumbnailMultiplier.
        fragment.blurRadius = new_value;
        fragment.binding.imageView.setImageBitmap(ImageFilter.getInstance().blur(fragment.binding.backgroundView, fragment.blurRadius, fragment.thumbnailMultiplier));
    }


    @Override
    public void onItemChosen(int position, String text) {
        GlassPosterFragment fragment = this.fragment;
        int i = GlassPosterFragment.DEFAULT_MODE;
        Objects.requireNonNull(fragment);
        TextView activity;
        if (position == 0) {
            activity = fragment.binding.dateView;
            String dateText = fragment.shareInfo.dateText;
            // Position 0 restores the share info's stored date text.
            activity.setText(dateText);
            return;
        }
        if (position == 1) {
            TextView dateView = fragment.binding.dateView;
            String formatted = TimeUtil.format(fragment.shareInfo.dateMillis, TimeUtil.DATE_FORMAT);
            dateView.setText(formatted);
            return;
        }
        if (position == 2) {
            fragment.binding.dateView.setText(TimeUtil.format(fragment.shareInfo.dateMillis, TimeUtil.dateFormat));
            return;
        }
        if (position == 3) {
            TextView dateView = fragment.binding.dateView;
            StringBuilder builder = new StringBuilder();
            // appendDate fills the builder with the date in TimeUtil.dateFormat and a " "
            // argument. appendWeekday, given the same millis, then returns the text shown.
            app.util.Outlined.appendDate(fragment.shareInfo.dateMillis, TimeUtil.dateFormat, builder, " ");
            String formatted = app.util.Outlined.appendWeekday(fragment.shareInfo.dateMillis, builder);
            dateView.setText(formatted);
            return;
        }
        if (position == 4) {
            ConfirmDialog lang = new ConfirmDialog();
            // Confirmed custom text goes to ShareDialogTextSetterD, which writes it into the date
            // view; positions above 4 do nothing.
            lang.show(fragment.getActivity(), -16777216, "自定义日期", fragment.shareInfo.dateText, "日期文本", "确定", "取消", null, "与原来的相同", 1, new ShareDialogTextSetterD(fragment, lang));
        }
    }


    @Override
    public void onColorPicked(Object pickerDialog, int color) {
        GlassPosterFragment fragment = this.fragment;
        // Storing the color lets the next color picker from ShareEffectCallback open on it.
        fragment.backgroundColor = color;
        fragment.binding.maskView.setBackgroundColor(fragment.backgroundColor);
    }
}
