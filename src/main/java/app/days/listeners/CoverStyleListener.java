/*
 * Styles the postcard's cover through bottom-sheet menus, sliders and a color picker, with type
 * choosing what a menu pick does. Type 0 turns each pick into a new dialog: a blur-radius slider
 * wired back to this class with type 2, a scale slider, a mask-opacity slider handled by
 * ShareStyleListener, or an RGB picker wired back with type 3. Any other type rewrites the month
 * label, either as Chinese numerals or through TimeUtil. onValueChanged and onColorPicked ignore
 * type: they always update the blur radius or the mask color on the shared fragment.
 */
package app.days.listeners;

import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PostcardFragment;
import com.elderex.days.share.numChangeBottomDialog;
import common.TimeUtil;
import imaging.ImageFilter;
import com.lxj.xpopup.core.PopupInfo;
import ui.KeyboardUtils;

import java.util.Calendar;
import java.util.Objects;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

public final class CoverStyleListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener,OnColorPickedListener {
    /**
     * Chooses the branch in onItemChosen: 0 for the cover-effects menu, anything else for the
     * month-label menu.
     */
    public final int type;
    public final PostcardFragment fragment;

    public CoverStyleListener( PostcardFragment fragment,  int type) {
        this.type = type;
        this.fragment = fragment;
    }
    @Override
    public void onValueChanged( int val) {
        PostcardFragment host = this.fragment;

        // The radius is stored on the fragment first, so the next blur slider opens at this value
        // and the blur below uses it.
        host.blurRadius = val;
        // Each call blurs from sourceImage rather than from the already blurred image, so repeated
        // slider moves do not compound the blur.
        host.binding.blurImage.setImageBitmap(ImageFilter.getInstance().blur(host.binding.sourceImage, host.blurRadius, host.scaleFactor));

    }

    @Override
    public void onItemChosen(int i, String s) {
        PostcardFragment host;
        String valueOf;
        switch (type){
            case 0:
                host = this.fragment;
                int zero = PostcardFragment.ZERO;
                Objects.requireNonNull(host);
                if (i == 0) {
                    host.getActivity();
                    PopupInfo options = new PopupInfo();
                    // The slider goes up to 25 and starts at the current radius. Its type-2
                    // listener brings each value back to onValueChanged above.
                    BasePopupView popupView = new numChangeBottomDialog(host.getActivity(), 25, host.blurRadius, "模糊半径", new CoverStyleListener(host, 2));
                    popupView.popupInfo = options;
                    popupView.show();
                } else if (i == 1) {
                    host.getActivity();
                    PopupInfo options2 = new PopupInfo();
                    // The float scale is shown in tenths on a slider up to 10, so a factor of 0.5
                    // opens at 5.
                    BasePopupView popupView2 = new numChangeBottomDialog(host.getActivity(), 10, (int) (host.scaleFactor * 10.0f), "缩放因子", new ShareOpacityListener(host, 2));
                    popupView2.popupInfo = options2;
                    popupView2.show();
                } else if (i == 2) {
                    host.getActivity();
                    PopupInfo options3 = new PopupInfo();
                    // The type-3 ShareStyleListener sets maskView's alpha to value / 10 on each
                    // move, so 6 gives 0.6.
                    BasePopupView popupView3 = new numChangeBottomDialog(host.getActivity(), 10, (int) (host.binding.maskView.getAlpha() * 10.0f), "罩层透明度", new ShareStyleListener(host, 3));
                    popupView3.popupInfo = options3;
                    popupView3.show();
                } else if (i == 3) {
                    // The picker opens on the current mask color and follows the dark-mode theme.
                    // The chosen color comes back through onColorPicked of a type-3 instance.
                    new ColorPickerDialog().withPickers(RGBPickerView.class).withListener(new CoverStyleListener(host,3)).withTheme(KeyboardUtils.isDarkMode(host.getActivity()) ? R.style.Dark : R.style.ColorPickerDialog).withColor(host.backgroundColor).show(host.getActivity().getSupportFragmentManager(), host.getString(R.string.cover_color));
                }
                break;
            default:
                host = this.fragment;
                zero = PostcardFragment.ZERO;
                Objects.requireNonNull(host);
                TextView textView = null;
                valueOf="";
                if (i == 0) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(host.shareInfo.dateMillis);
                    textView = host.binding.monthText;
                    StringBuilder sb = new StringBuilder();
                    // Calendar field 2 is Calendar.MONTH, which counts from zero, so adding 1
                    // gives 1 for January through 12 for December.
                    int month = instance.get(2) + 1;
                    // Maps the month number to its Chinese numeral. For March, 3 yields 三, and the
                    // appended suffix makes the label 三月.
                    if (month == 0) {
                        valueOf = "〇";
                    } else if (month == 1) {
                        valueOf = "一";
                    } else if (month == 2) {
                        valueOf = "二";
                    } else if (month == 3) {
                        valueOf = "三";
                    } else if (month == 4) {
                        valueOf = "四";
                    } else if (month == 5) {
                        valueOf = "五";
                    } else if (month == 6) {
                        valueOf = "六";
                    } else if (month == 7) {
                        valueOf = "七";
                    } else if (month == 8) {
                        valueOf = "八";
                    } else if (month == 9) {
                        valueOf = "九";
                    } else if (month == 10) {
                        valueOf = "十";
                    } else if (month == 11) {
                        valueOf = "十一";
                    } else if (month == 12) {
                        valueOf = "十二";
                    }
                    sb.append(valueOf);
                    sb.append("月");
                    valueOf = sb.toString();
                } else if (i == 1) {
                    Calendar instance2 = Calendar.getInstance();
                    instance2.setTimeInMillis(host.shareInfo.dateMillis);
                    textView = host.binding.monthText;
                    // This branch passes the zero-based month to TimeUtil unchanged.
                    valueOf = TimeUtil.monthName(instance2.get(Calendar.MONTH));
                } else {
                    // Picks other than 0 and 1 return before the label is touched, so textView is
                    // never dereferenced while still null.
                    return;
                }
                textView.setText(valueOf);
                break;
        }

    }

    @Override
    public void onColorPicked( Object sender, int color) {
       ColorPickerDialog colorPickerDialog = (ColorPickerDialog) sender;
        PostcardFragment host = this.fragment;

        // Stored on the fragment so that the next color picker opens at this color.
        host.backgroundColor = color;
        host.binding.maskView.setBackgroundColor(host.backgroundColor);
    }
}
