/*
 * Drives the glass poster's blur and overlay settings. As a menu callback, it maps four effect
 * rows to value dialogs for blur radius, scale factor and mask opacity, or to an RGB color picker.
 * As a value listener, mode 1 changes the scale factor and re-blurs, and any other mode sets the
 * glass layer's alpha. The blur reads both blurRadius and thumbnailMultiplier, so changing either
 * re-renders with the other's current value.
 */
package app.days.listeners;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassPosterFragment;
import com.elderex.days.share.numChangeBottomDialog;

import java.util.Objects;

import app.playback.ColorListHelper;
import com.lxj.xpopup.core.PopupInfo;
import imaging.ImageFilter;
import ui.KeyboardUtils;
import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

public final class ShareEffectCallback implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener {
    public final int mode;
    public final GlassPosterFragment fragment;

    public ShareEffectCallback(GlassPosterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int new_value) {
        switch (this.mode) {
            case 1: {
                GlassPosterFragment fragment = this.fragment;
                // Slider steps are tenths: a value of 4 stores a multiplier of 0.4, and the
                // blurred bitmap is rebuilt from the background view at once.
                fragment.thumbnailMultiplier = new_value / 10.0f;
                fragment.binding.imageView.setImageBitmap(ImageFilter.getInstance().blur(fragment.binding.backgroundView, fragment.blurRadius, fragment.thumbnailMultiplier));
                return;
            }
            default:
                // Reached in mode 2 from ShareOptionsCallback; a value of 7 gives alpha 0.7.
                this.fragment.binding.glassView.setAlpha(new_value / 10.0f);
        }
    }

    @Override
    public void onItemChosen(int position, String text) {
        GlassPosterFragment fragment = this.fragment;
        int i = GlassPosterFragment.DEFAULT_MODE;
        Objects.requireNonNull(fragment);
        PopupInfo options;
        if (position == 0) {
            options = ColorListHelper.createOptions(fragment);
            // The dialog is given 25 and the current radius. Slider changes go to
            // ShareSettingsCallback, which stores the radius and re-blurs.
            BasePopupView radiusDialog = new numChangeBottomDialog(fragment.getActivity(), 25, fragment.blurRadius, "模糊半径", new ShareSettingsCallback(fragment));
            radiusDialog.popupInfo = options;
            radiusDialog.show();
            return;
        }
        if (position == 1) {
            options = ColorListHelper.createOptions(fragment);
            // The current multiplier is shown in tenths and truncated by the cast, so 0.45 becomes
            // 4. Changes come back to this class in mode 1.
            BasePopupView scaleDialog = new numChangeBottomDialog(fragment.getActivity(), 10, (int) (fragment.thumbnailMultiplier * 10.0f), "缩放因子", new ShareEffectCallback(fragment, 1));
            scaleDialog.popupInfo = options;
            scaleDialog.show();
            return;
        }
        if (position == 2) {
            options = ColorListHelper.createOptions(fragment);
            // Mask opacity changes go to ShareOptionsCallback mode 2, which sets the mask view's
            // alpha.
            BasePopupView maskDialog = new numChangeBottomDialog(fragment.getActivity(), 10, (int) (fragment.binding.maskView.getAlpha() * 10.0f), "罩层透明度", new ShareOptionsCallback(fragment, 2));
            maskDialog.popupInfo = options;
            maskDialog.show();
            return;
        }
        if (position == 3) {
            // The picker opens on the stored backgroundColor and uses the dark theme when
            // KeyboardUtils reports dark mode. ShareSettingsCallback stores the picked color and
            // applies it to the mask.
            ColorPickerDialog colorPickerDialog = (ColorPickerDialog) ((ColorPickerDialog) ((ColorPickerDialog) new ColorPickerDialog()
                    .withPickers(RGBPickerView.class).withListener(new ShareSettingsCallback(fragment)))
                    .withTheme(KeyboardUtils.isDarkMode(fragment.getActivity()) ? R.style.Dark : R.style.ColorPickerDialog))
                    .withColor(fragment.backgroundColor);
            colorPickerDialog.show(fragment.getActivity().getSupportFragmentManager(), fragment.getString(R.string.cover_color));
        }
    }
}
