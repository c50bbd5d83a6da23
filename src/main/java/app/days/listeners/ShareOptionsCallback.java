package app.days.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassPosterFragment;
import com.elderex.days.share.ShareListener;
import com.elderex.days.share.numChangeBottomDialog;

import java.util.Objects;

import utils.DisplayUtil;
import styles.PickerStyles.PickerTheme;
import popup.DialogOptions;
import selector.PickerConfig;
import selection.PickerBuilder;

/**
 * Shared callback for the glass poster's background and glass menus and for alpha dialogs. Mode
 * selects the branch in both interface methods.
 */
public final class ShareOptionsCallback implements com.elderex.days.dialog.ItemChooseCallback, com.elderex.days.share.OnValueChangedListener {
    public final int mode;
    public final GlassPosterFragment fragment;

    public ShareOptionsCallback(GlassPosterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int new_value) {
        // Dialog values are tenths of alpha, so 7 becomes 0.7f. Mode 2 drives the mask, and every
        // other mode, including the 3 used by the background alpha dialog, drives backgroundView.
        switch (this.mode) {
            case 2: {
                this.fragment.binding.maskView.setAlpha(new_value / 10.0f);
                return;
            }
            default:
                this.fragment.binding.backgroundView.setAlpha(new_value / 10.0f);
        }
    }

    @Override
    public void onItemChosen(int position, String text) {
        switch (this.mode) {
            case 0: {
                GlassPosterFragment fragment = this.fragment;
                int i = GlassPosterFragment.DEFAULT_MODE;
                // Position 0 is the photo entry; any other position in this menu falls through to
                // the background alpha dialog.
                if (position == 0) {
                    FragmentActivity activity = fragment.getActivity();
                    androidx.appcompat.widget.l_2 gallery = new androidx.appcompat.widget.l_2(activity);
                    PickerBuilder builder = new PickerBuilder(gallery, 1);
                    // THEME and CACHE_DIR are static, so these values stay set for later picker
                    // uses too.
                    PickerConfig.THEME = PickerTheme.DEFAULT;
                    PickerConfig.CACHE_DIR = DisplayUtil.getStorageDir(fragment.getContext());
                    builder.setColor(-1);
                    builder.setColumns(3);
                    PickerConfig pickerConfig = (PickerConfig) builder.config;
                    pickerConfig.imageSuffix = ".jpeg";
                    pickerConfig.videoSuffix = ".mp4";
                    builder.setMode(1);
                    builder.setListener(new ShareListener(fragment));
                    return;
                }
                fragment.getActivity();
                DialogOptions options = new DialogOptions();
                // The start value is the current alpha times ten, truncated, so 0.75 opens at 7.
                BasePopupView alphaDialog = new numChangeBottomDialog(fragment.getActivity(), 10, (int) (fragment.binding.backgroundView.getAlpha() * 10.0f), "背景透明度", new ShareOptionsCallback(fragment, 3));
                alphaDialog.d_3 = options;
                alphaDialog.v();
                return;
            }
            default: {
                GlassPosterFragment fragment = this.fragment;
                int i = GlassPosterFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                if (position == 0) {
                    int n = fragment.binding.borderView.getVisibility();
                    // INVISIBLE rather than GONE keeps the border's layout space while it is
                    // hidden.
                    fragment.binding.borderView.setVisibility(n == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    return;
                }
                if (position == 1) {
                    fragment.getActivity();
                    DialogOptions options = new DialogOptions();
                    // Seeded from glassView alpha; ShareEffectCallback mode 2 writes the new value
                    // back to glassView. Positions beyond 1 do nothing.
                    BasePopupView alphaDialog = new numChangeBottomDialog(fragment.getActivity(), 10, (int) (fragment.binding.glassView.getAlpha() * 10.0f), "背景透明度", new ShareEffectCallback(fragment, 2));
                    alphaDialog.d_3 = options;
                    alphaDialog.v();
                }
            }
        }
    }
}
