/*
 * Serves PostcardFragment's photo menu and acts as a slider value listener. onItemChosen opens a
 * one-image gallery picker feeding PostcardPickListener for index 0, and otherwise opens a 0–10
 * opacity slider whose changes go to ShareStyleListener. onValueChanged uses type to choose
 * whether a value sets the cover's alpha or the blur scale factor.
 */
package app.days.listeners;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PostcardFragment;
import com.elderex.days.share.PostcardPickListener;
import com.elderex.days.share.numChangeBottomDialog;

import display.DisplayUtil;
import imaging.ImageFilter;
import app.playback.ColorListHelper;
import com.lxj.xpopup.core.PopupInfo;

public final class ShareOpacityListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener {
    public final int type;
    public final PostcardFragment fragment;

    public ShareOpacityListener(PostcardFragment postcardFragment, int z) {
        this.type = z;
        this.fragment = postcardFragment;
    }

    @Override
    public void onValueChanged(int i) {
        // Only type 1 sets the cover alpha; every other type re-blurs the photo.
        switch (this.type) {
            case 1:
                // For example, a value of 4 gives the cover an alpha of 0.4f.
                this.fragment.binding.coverView.setAlpha(i / 10.0f);
                return;
            default: {
                PostcardFragment postcardFragment = this.fragment;
                // The factor is stored on the fragment before blurring, so later blurs reuse it.
                // For example, 5 stores 0.5f, and that is combined with the current blurRadius.
                postcardFragment.scaleFactor = i / 10.0f;
                // The blur is recomputed from the photo view on every value change, and the result
                // replaces the blur view's bitmap.
                postcardFragment.binding.blurView.setImageBitmap(ImageFilter.getInstance().blur(postcardFragment.binding.photoView, postcardFragment.blurRadius, postcardFragment.scaleFactor));
                return;
            }
        }
    }

    @Override
    public void onItemChosen(int i, String str) {
        PostcardFragment postcardFragment = this.fragment;
        int unused = PostcardFragment.Companion;
        // The type field is not consulted here: index 0 opens the picker, and any other index
        // opens the slider.
        if (i == 0) {
            FragmentActivity activity = postcardFragment.getActivity();
            final com.luck.picture.lib.basic.PictureSelector appCompatActivity = com.luck.picture.lib.basic.PictureSelector.create(activity);
            com.luck.picture.lib.basic.PictureSelectionModel pickerBuilder = appCompatActivity.openGallery(1);
            pickerBuilder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
            pickerBuilder.setImageEngine(DisplayUtil.createImageEngine(postcardFragment.getContext()));
            pickerBuilder.setRequestedOrientation(-1);
            pickerBuilder.setImageSpanCount(3);
            pickerBuilder.setCameraImageFormat(".jpeg");
            pickerBuilder.setCameraVideoFormat(".mp4");
            pickerBuilder.setMaxSelectNum(1);
            // The picked photo is delivered to PostcardPickListener, not back to this class.
            pickerBuilder.forResult(new PostcardPickListener(postcardFragment));
            return;
        }
        PopupInfo options = ColorListHelper.createOptions(postcardFragment);
        // The slider starts from the photo's alpha times 10, truncated, so 0.36 becomes 3. Its
        // changes go to ShareStyleListener in mode 2, not to this instance.
        BasePopupView calendarPaintWidth = new numChangeBottomDialog(postcardFragment.getActivity(),
                10,
                (int) (postcardFragment.binding.photoView.getAlpha() * 10), "背景透明度", new ShareStyleListener(postcardFragment, 2));

        calendarPaintWidth.popupInfo = options;
        calendarPaintWidth.show();
    }
}
