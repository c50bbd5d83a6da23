/*
 * Handles the glass poster's photo, transparency and border choices. As a menu callback, mode 0
 * opens the gallery picker or a background transparency dialog, and other modes toggle the border
 * or open a glass transparency dialog. As a value listener, mode 2 sets the mask view's alpha and
 * every other mode sets the background view's. Each transparency dialog gets a new instance in the
 * mode that will receive its slider values.
 */
package app.days.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassPosterFragment;
import com.elderex.days.share.ShareListener;
import com.elderex.days.share.numChangeBottomDialog;

import java.util.Objects;

import display.DisplayUtil;
import com.lxj.xpopup.core.PopupInfo;

public final class ShareOptionsCallback implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener {
    public final int mode;
    public final GlassPosterFragment fragment;

    public ShareOptionsCallback(GlassPosterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int new_value) {
        switch (this.mode) {
            case 2: {
                // Values are tenths of full opacity: 3 gives alpha 0.3, and 10 gives fully opaque.
                this.fragment.binding.maskView.setAlpha(new_value / 10.0f);
                return;
            }
            default:
                // Used by mode 3, which the background transparency dialog below creates.
                this.fragment.binding.backgroundView.setAlpha(new_value / 10.0f);
        }
    }

    @Override
    public void onItemChosen(int position, String text) {
        switch (this.mode) {
            case 0: {
                GlassPosterFragment fragment = this.fragment;
                int i = GlassPosterFragment.DEFAULT_MODE;
                if (position == 0) {
                    FragmentActivity activity = fragment.getActivity();
                    // Single-image gallery selection: at most one item, with the result delivered
                    // to ShareListener for this fragment.
                    com.luck.picture.lib.basic.PictureSelector gallery = com.luck.picture.lib.basic.PictureSelector.create(activity);
                    com.luck.picture.lib.basic.PictureSelectionModel builder = gallery.openGallery(1);
                    builder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
                    builder.setImageEngine(DisplayUtil.createImageEngine(fragment.getContext()));
                    builder.setRequestedOrientation(-1);
                    builder.setImageSpanCount(3);
                    builder.setCameraImageFormat(".jpeg");
                    builder.setCameraVideoFormat(".mp4");
                    builder.setMaxSelectNum(1);
                    builder.forResult(new ShareListener(fragment));
                    return;
                }
                // Any position other than 0 falls through to the background transparency dialog.
                fragment.getActivity();
                PopupInfo options = new PopupInfo();
                // The current alpha is shown in tenths and truncated, so 0.75 starts the slider at
                // 7.
                BasePopupView alphaDialog = new numChangeBottomDialog(fragment.getActivity(), 10, (int) (fragment.binding.backgroundView.getAlpha() * 10.0f), "背景透明度", new ShareOptionsCallback(fragment, 3));
                alphaDialog.popupInfo = options;
                alphaDialog.show();
                return;
            }
            default: {
                GlassPosterFragment fragment = this.fragment;
                int i = GlassPosterFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                if (position == 0) {
                    int n = fragment.binding.borderView.getVisibility();
                    // INVISIBLE keeps the border's layout space, so hiding it does not move other
                    // views.
                    fragment.binding.borderView.setVisibility(n == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    return;
                }
                if (position == 1) {
                    fragment.getActivity();
                    PopupInfo options = new PopupInfo();
                    // Slider changes go to ShareEffectCallback mode 2, which sets the glass view's
                    // alpha from the value in tenths.
                    BasePopupView alphaDialog = new numChangeBottomDialog(fragment.getActivity(), 10, (int) (fragment.binding.glassView.getAlpha() * 10.0f), "背景透明度", new ShareEffectCallback(fragment, 2));
                    alphaDialog.popupInfo = options;
                    alphaDialog.show();
                }
            }
        }
    }
}
