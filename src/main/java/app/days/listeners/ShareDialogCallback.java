/*
 * Acts as menu handler, slider listener and colour-picker listener for a GlassCardFragment.
 * onItemChosen branches on mode: 0 restyles the days counter, and any other mode runs the
 * background menu, which picks a new image or opens an alpha slider. onValueChanged, whatever the
 * mode, stores a new blur radius and rebuilds the blur with the current scale. onColorPicked
 * stores the mask colour and paints the mask view.
 */
package app.days.listeners;

import display.DisplayUtil;
import androidx.fragment.app.FragmentActivity;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.CardListLoadListener;
import com.elderex.days.share.GlassCardFragment;
import com.elderex.days.share.numChangeBottomDialog;

import imaging.ImageFilter;
import common.ConfirmDialog;
import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;

public final class ShareDialogCallback implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener, OnColorPickedListener {

    public final int mode;
    public final GlassCardFragment host;

    // 接收宿主 Fragment 与模式
    public ShareDialogCallback(GlassCardFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onItemChosen(int i, String str) {
        switch (this.mode) {
            case 0:
                // 天数样式菜单
                GlassCardFragment glassCardFragment = this.host;
                int i2 = GlassCardFragment.DEFAULT_RADIUS_UNUSED;
                // Index 0 restores item.daysText, 1 writes an English phrase, 2 prompts for custom
                // text, and any other index returns with no change.
                if (i == 0) {
                    glassCardFragment.binding.daysView.setText(glassCardFragment.item.daysText);
                } else if (i != 1) {
                    if (i != 2) {
                        return;
                    }
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    // The prompt is prefilled with the current daysText, and
                    // ShareLabelInputCallback gets this same ConfirmDialog so it can dismiss it
                    // and write the result into daysView.
                    confirmDialog.show(glassCardFragment.getActivity(), -16777216, "自定义日子", glassCardFragment.item.daysText, "日期文本", "确定", "取消", null, "与原来的相同", 1, new ShareLabelInputCallback(glassCardFragment, confirmDialog));
                } else if (glassCardFragment.item.daysCount == 0) {
                    glassCardFragment.binding.daysView.setText("just today");
                } else if (glassCardFragment.item.daysText.contains("前")) {
                    glassCardFragment.binding.daysView.setText(glassCardFragment.item.daysCount + " days before");
                } else {
                    glassCardFragment.binding.daysView.setText(glassCardFragment.item.daysCount + " days after");
                }
                return;
            default:
                // 背景菜单：更换图片或调整背景透明度
                GlassCardFragment glassCardFragment2 = this.host;
                int i3 = GlassCardFragment.DEFAULT_RADIUS_UNUSED;
                if (i == 0) {
                    FragmentActivity activity = glassCardFragment2.getActivity();
                    // Index 0 opens the gallery picker limited to one selection, and the result
                    // goes to a CardListLoadListener for the same fragment.
                    com.luck.picture.lib.basic.PictureSelector activityWrapper = com.luck.picture.lib.basic.PictureSelector.create(activity);
                    com.luck.picture.lib.basic.PictureSelectionModel pickerBuilder = activityWrapper.openGallery(1);
                    pickerBuilder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
                    pickerBuilder.setImageEngine(DisplayUtil.createImageEngine(glassCardFragment2.getContext()));
                    pickerBuilder.setRequestedOrientation(-1);
                    pickerBuilder.setImageSpanCount(3);
                    pickerBuilder.setCameraImageFormat(".jpeg");
                    pickerBuilder.setCameraVideoFormat(".mp4");
                    pickerBuilder.setMaxSelectNum(1);

                    CardListLoadListener observer = new CardListLoadListener(glassCardFragment2);
                    pickerBuilder.forResult(observer);
                } else {
                    glassCardFragment2.getActivity();
                    com.lxj.xpopup.core.PopupInfo dialogOptions = new com.lxj.xpopup.core.PopupInfo();
                    // Any index other than 0 opens the background alpha slider in tenths, so an
                    // alpha of 0.8 opens at 8; ShareChoiceHandler in mode 3 writes the value back
                    // as backgroundImage alpha.
                    numChangeBottomDialog numchangebottomdialog = new numChangeBottomDialog(glassCardFragment2.getActivity(), 10, (int) (glassCardFragment2.binding.backgroundImage.getAlpha() * 10.0f), "背景透明度", new ShareChoiceHandler(glassCardFragment2, 3));
                    numchangebottomdialog.popupInfo = dialogOptions;
                    numchangebottomdialog.show();
                }
                return;
        }
    }

    @Override
    public void onValueChanged(int i) {
        GlassCardFragment glassCardFragment = this.host;
        // Radius is stored before blurring because the blur call reads it from the fragment; scale
        // keeps whatever the scale slider last set.
        glassCardFragment.radius = i;
        glassCardFragment.binding.blurImage.setImageBitmap(ImageFilter.getInstance().blur(glassCardFragment.binding.backgroundImage, glassCardFragment.radius, glassCardFragment.scale));
    }

    @Override
    public void onColorPicked(Object obj, int i) {
        GlassCardFragment fragment = this.host;
        // Storing the colour on the fragment makes the next colour picker open at this colour.
        fragment.backgroundColor = i;
        fragment.binding.maskView.setBackgroundColor(i);
    }
}
