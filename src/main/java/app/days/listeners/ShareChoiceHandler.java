/*
 * Serves as a bottom-menu item handler or a slider value listener for a GlassCardFragment, and the
 * int mode picks which behaviour runs. In mode 0 a chosen item opens an editor for blur radius,
 * scale, mask alpha or mask colour; in any other mode a chosen item restyles the date view. As a
 * slider listener, mode 2 stores a new blur scale and re-blurs the background, and any other mode
 * sets the background image's alpha. The fragment's radius and scale are shared with
 * ShareDialogCallback, so every blur reads both.
 */
package app.days.listeners;

import android.widget.TextView;

import com.elderex.days.R;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassCardFragment;
import com.elderex.days.share.numChangeBottomDialog;

import imaging.ImageFilter;
import common.ConfirmDialog;
import common.TimeUtil;
import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;
import ui.KeyboardUtils;

public final class ShareChoiceHandler implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener {

    /**
     * Picks the branch in both callbacks: 0 selects the glass menu in onItemChosen, 2 selects
     * scale in onValueChanged, and every other value falls to the default branch.
     */
    public final int mode;
    public final GlassCardFragment host;

    // 接收宿主 Fragment 与模式
    public ShareChoiceHandler(GlassCardFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onItemChosen(int i, String s) {
        switch (this.mode) {
            case 0:
                // 玻璃效果菜单：模糊半径、缩放因子、罩层透明度、罩层颜色
                GlassCardFragment glassCardFragment = this.host;
                int i2 = GlassCardFragment.DEFAULT_RADIUS_UNUSED;

                if (i == 0) {
                    glassCardFragment.getActivity();
                    com.lxj.xpopup.core.PopupInfo dialogOptions = new com.lxj.xpopup.core.PopupInfo();
                    // The slider is capped at 25 and starts at the current radius;
                    // ShareDialogCallback's onValueChanged writes each new value back to radius
                    // and redraws the blur.
                    numChangeBottomDialog numchangebottomdialog = new numChangeBottomDialog(glassCardFragment.getActivity(), 25, glassCardFragment.radius, "模糊半径", new ShareDialogCallback(glassCardFragment, 2));
                    numchangebottomdialog.popupInfo = dialogOptions;
                    numchangebottomdialog.show();
                } else if (i == 1) {
                    glassCardFragment.getActivity();
                    com.lxj.xpopup.core.PopupInfo dialogOptions2 = new com.lxj.xpopup.core.PopupInfo();
                    // Scale is a float but the slider works in tenths: a scale of 0.35 opens at
                    // (int) 3.5 = 3, and moving to 5 gives back 0.5 through mode 2 of
                    // onValueChanged.
                    numChangeBottomDialog numchangebottomdialog2 = new numChangeBottomDialog(glassCardFragment.getActivity(), 10, (int) (glassCardFragment.scale * 10.0f), "缩放因子", new ShareChoiceHandler(glassCardFragment, 2));
                    numchangebottomdialog2.popupInfo = dialogOptions2;
                    numchangebottomdialog2.show();
                } else if (i == 2) {
                    glassCardFragment.getActivity();
                    com.lxj.xpopup.core.PopupInfo dialogOptions3 = new com.lxj.xpopup.core.PopupInfo();
                    // Mask alpha is also shown in tenths, so an alpha of 0.75 opens the slider at
                    // 7.
                    numChangeBottomDialog numchangebottomdialog3 = new numChangeBottomDialog(glassCardFragment.getActivity(), 10, (int) (glassCardFragment.binding.maskView.getAlpha() * 10.0f), "罩层透明度", new BorderToggleListener(glassCardFragment, 2));
                    numchangebottomdialog3.popupInfo = dialogOptions3;
                    numchangebottomdialog3.show();
                } else if (i == 3) {
                    // The picker starts at the stored mask colour and its theme follows night
                    // mode; ShareDialogCallback.onColorPicked saves the pick and paints maskView.
                    new ColorPickerDialog()
                            .withPickers(RGBPickerView.class)
                            .withListener(new ShareDialogCallback(glassCardFragment, 3))
                            .withTheme(KeyboardUtils.isNightMode(glassCardFragment.getActivity()) ? R.style.Dark : R.style.ColorPickerDialog)
                            .withColor(glassCardFragment.backgroundColor)
                            .show(glassCardFragment.getActivity().getSupportFragmentManager(), glassCardFragment.getString(R.string.cover_color));
                }
                return;

            default:
                // 日期样式菜单
                GlassCardFragment glassCardFragment2 = this.host;
                int i3 = GlassCardFragment.DEFAULT_RADIUS_UNUSED;

                // Index 0 restores the item's own date text, 1 and 2 format dateMillis with the
                // two TimeUtil patterns, 3 appends the weekday, 4 asks for free text, and any
                // other index leaves the view unchanged.
                if (i == 0) {
                    glassCardFragment2.binding.dateView.setText(glassCardFragment2.item.dateText);
                } else if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            TextView textView = glassCardFragment2.binding.dateView;
                            textView.setText(TimeUtil.format(glassCardFragment2.item.dateMillis, TimeUtil.dateFormat) + " " + TimeUtil.getWeekday(glassCardFragment2.item.dateMillis));
                        } else {
                            if (i != 4) {
                                return;
                            }
                            ConfirmDialog confirmDialog = new ConfirmDialog();
                            // The prompt is prefilled with the item's date text, and
                            // ShareDateInputCallback gets this same ConfirmDialog so it can
                            // dismiss it before writing the result into dateView.
                            confirmDialog.show(glassCardFragment2.getActivity(), -16777216, "自定义日期", glassCardFragment2.item.dateText, "日期文本", "确定", "取消", null, "与原来的相同", 1, new ShareDateInputCallback(glassCardFragment2, confirmDialog));
                        }
                    } else {
                        glassCardFragment2.binding.dateView.setText(TimeUtil.format(glassCardFragment2.item.dateMillis, TimeUtil.dateFormat));
                    }
                } else {
                    glassCardFragment2.binding.dateView.setText(TimeUtil.format(glassCardFragment2.item.dateMillis, TimeUtil.DATE_FORMAT));
                }
                return;
        }
    }

    @Override
    public void onValueChanged(int i) {
        switch (this.mode) {
            case 2:
                GlassCardFragment glassCardFragment = this.host;
                // Slider value 7 becomes a scale of 0.7; the blur is rebuilt from backgroundImage
                // with the current radius, so both settings apply together.
                glassCardFragment.scale = i / 10.0f;
                glassCardFragment.binding.blurImage.setImageBitmap(ImageFilter.getInstance().blur(glassCardFragment.binding.backgroundImage, glassCardFragment.radius, glassCardFragment.scale));
                return;
            default:
                // Reached by the background-alpha slider that ShareDialogCallback opens with mode
                // 3; a value of 4 gives alpha 0.4.
                this.host.binding.backgroundImage.setAlpha(i / 10.0f);
                return;
        }
    }
}
