/*
 * Centered popup that inflates center_label_dialog and caps its height at 85% of the screen
 * height, e.g. 1700 px on a 2000 px screen.
 */
package com.elderex.days.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;
import com.elderex.days.R;

import util.ScreenUtils;

public class CenterLabelsDialog extends CenterPopupView {
    public CenterLabelsDialog(Context context) {
        super(context);
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.center_label_dialog;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

}
