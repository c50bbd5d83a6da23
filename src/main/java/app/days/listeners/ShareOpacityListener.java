package app.days.listeners;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PostcardFragment;
import com.elderex.days.share.PostcardPickListener;
import com.elderex.days.share.numChangeBottomDialog;

import config.PickerConfig;
import display.DisplayUtil;
import filter.ImageFilter;
import app.playback.ColorListHelper;
import picker.PickerBuilder;
import popup.PopupOptions;
import theme.PickerThemes;

/**
 * One type value selects the value callback: 1 sets the cover alpha, and any other value sets the
 * blur scale factor.
 */
public final class ShareOpacityListener implements com.elderex.days.dialog.ItemChooseCallback, com.elderex.days.share.OnValueChangedListener {
    public final int type;
    public final PostcardFragment fragment;

    public ShareOpacityListener(PostcardFragment postcardFragment, int z) {
        this.type = z;
        this.fragment = postcardFragment;
    }

    @Override
    public void onValueChanged(int i) {
        switch (this.type) {
            case 1:
                this.fragment.binding.coverView.setAlpha(i / 10.0f);
                return;
            default: {
                PostcardFragment postcardFragment = this.fragment;
                // This is assigned before apply because the field itself is passed in. For
                // example, a step of 5 gives 0.5f.
                postcardFragment.scaleFactor = i / 10.0f;
                // The blur is rebuilt from the photo view on every change, using the current
                // radius and the new factor.
                postcardFragment.binding.blurView.setImageBitmap(ImageFilter.getInstance().apply(postcardFragment.binding.photoView, postcardFragment.blurRadius, postcardFragment.scaleFactor));
                return;
            }
        }
    }

    @Override
    public void onItemChosen(int i, String str) {
        PostcardFragment postcardFragment = this.fragment;
        int unused = PostcardFragment.Companion;
        // Index 0 sets up the image picker; every other index opens the opacity dialog.
        if (i == 0) {
            FragmentActivity activity = postcardFragment.getActivity();
            final androidx.appcompat.widget.l_2 appCompatActivity = new androidx.appcompat.widget.l_2(activity);
            PickerBuilder pickerBuilder = new PickerBuilder(appCompatActivity, 1);
            // These are static fields, so they affect every picker built afterwards.
            PickerConfig.THEME = PickerThemes.PickerTheme.DEFAULT;
            PickerConfig.SAVE_DIRECTORY = DisplayUtil.getSaveDirectory(postcardFragment.getContext());
            pickerBuilder.setBarColor(-1);
            pickerBuilder.setMaxCount(3);
            PickerConfig pickerConfig = (PickerConfig) pickerBuilder.config;
            pickerConfig.imageSuffix = ".jpeg";
            pickerConfig.videoSuffix = ".mp4";
            pickerBuilder.setMediaType(1);
            pickerBuilder.setResultListener(new PostcardPickListener(postcardFragment));
            return;
        }
        PopupOptions options = ColorListHelper.createOptions(postcardFragment);
        // The starting value comes from the photo view's alpha, scaled by ten and truncated.
        // Changes go to ShareStyleListener type 2, not to this listener.
        BasePopupView calendarPaintWidth = new numChangeBottomDialog(postcardFragment.getActivity(),
                10,
                (int) (postcardFragment.binding.photoView.getAlpha() * 10), "背景透明度", new ShareStyleListener(postcardFragment, 2));

        calendarPaintWidth.d_3 = options;
        calendarPaintWidth.v();
    }
}
