/*
 * Serves the background menu of a ShareCardFragment in two roles. As the menu callback, index 0
 * opens a single-image gallery picker whose result goes to CalendarPickListener, and any other
 * index opens a numChangeBottomDialog slider with a maximum of 10. As that slider's value
 * listener, it turns each slider value into an alpha for the card's background image.
 */
package app.days.listeners;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.CalendarPickListener;
import com.elderex.days.share.ShareCardFragment;
import com.elderex.days.share.numChangeBottomDialog;

import display.DisplayUtil;
import com.lxj.xpopup.core.PopupInfo;

public final class ShareBackgroundListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback , com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener {
    public final ShareCardFragment owner;

    public ShareBackgroundListener(ShareCardFragment shareCardFragment) {
        this.owner = shareCardFragment;
    }

    @Override
    public void onValueChanged(int p0) {
        ((ImageView) this.owner.binding.backgroundImage).setAlpha(p0/10f);
    }

    @Override
    public void onItemChosen(int p0, String p1) {
        ShareCardFragment shareCardFragment = this.owner;
        int unused = ShareCardFragment.DEFAULT_VALUE;
        // Only index 0 picks an image; every other index, not just 1, falls through to the opacity
        // slider.
        if (p0 == 0) {
            FragmentActivity activity = shareCardFragment.getActivity();
            com.luck.picture.lib.basic.PictureSelector appCompatActivity = com.luck.picture.lib.basic.PictureSelector.create(activity);
            com.luck.picture.lib.basic.PictureSelectionModel pickerBuilder = appCompatActivity.openGallery(1);
            pickerBuilder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
            pickerBuilder.setImageEngine(DisplayUtil.createImageEngine(shareCardFragment.getContext()));
            pickerBuilder.setRequestedOrientation(-1);
            pickerBuilder.setImageSpanCount(3);
            pickerBuilder.setCameraImageFormat(".jpeg");
            pickerBuilder.setCameraVideoFormat(".mp4");
            // Only one image can be selected, and the pick result goes to CalendarPickListener
            // rather than back to this class.
            pickerBuilder.setMaxSelectNum(1);
            pickerBuilder.forResult(new CalendarPickListener(shareCardFragment));
            return;
        }

        shareCardFragment.getActivity();
        PopupInfo options = new PopupInfo();
        // The current alpha is scaled back to the slider range and truncated, so 0.75 becomes
        // (int) 7.5 = 7. A fresh ShareBackgroundListener receives the slider changes, so
        // onValueChanged on that instance applies them.
        BasePopupView calendarPaintWidth = new numChangeBottomDialog(shareCardFragment.getActivity(),
                10,
                (int) (((ImageView) shareCardFragment.binding.backgroundImage).getAlpha()*10), "背景透明度", new ShareBackgroundListener(shareCardFragment));

        calendarPaintWidth.popupInfo = options;
        calendarPaintWidth.show();
    }
}
