/*
 * Toggles a glass card's border and adjusts its background and overlay opacity, with type choosing
 * the role. As an item callback, pick 0 flips the border between visible and invisible. Pick 1
 * opens a ten-step slider that starts from the background's current alpha, and its listener is a
 * new instance with type 1. Slider moves therefore come back to onValueChanged here, where type 1
 * sets the background's alpha and any other type sets the overlay's.
 */
package app.days.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassCardFragment;
import com.elderex.days.share.numChangeBottomDialog;
import app.playback.ColorListHelper;
import com.lxj.xpopup.core.PopupInfo;

import java.util.Objects;

public final class BorderToggleListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener {
    /**
     * Selects the branch in onValueChanged: 1 for the card background, anything else for the
     * overlay.
     */
    public final int type;
    public final GlassCardFragment fragment;

    public BorderToggleListener( GlassCardFragment fragment,  int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged( int val) {       switch (type){
        case 1:
            // A slider value of 7 gives alpha 0.7, and the dialog's top value of 10 gives full
            // opacity.
            fragment.binding.cardBackground.setAlpha(val / 10.0f);
            break;
        default:
            fragment.binding.overlay.setAlpha(val / 10.0f);

    }
    }

    @Override
    public void onItemChosen( int i, String str) {
        GlassCardFragment glassCardFragment = this.fragment;
        int i2 = GlassCardFragment.DEFAULT_RADIUS_UNUSED;
        Objects.requireNonNull(glassCardFragment);
        if (i == 0) {
            int visibility = glassCardFragment.binding.border.getVisibility();
            // A border that is GONE counts as not visible, so it becomes VISIBLE.
            glassCardFragment.binding.border.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else if (i == 1) {
            PopupInfo options = ColorListHelper.createOptions(glassCardFragment);
            // The slider starts at the truncated tenth of the current alpha, so 0.35 opens at
            // (int) 3.5 = 3.
            BasePopupView dialogChooseCustomNoticeColorRgb = new numChangeBottomDialog(glassCardFragment.getActivity(), 10, (int) (glassCardFragment.binding.cardBackground.getAlpha() * 10.0f), "背景透明度", new BorderToggleListener(glassCardFragment, 1));
            dialogChooseCustomNoticeColorRgb.popupInfo = options;
            dialogChooseCustomNoticeColorRgb.show();
        }
    }
}
