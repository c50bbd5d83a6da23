/*
 * A bottom-sheet popup from XPopup that shows the day-details menu from bottom_sheet_details_menu.
 * Its height is capped at a fraction of the screen height. When it is created it looks up the
 * menu's icon and title views and sets the text color of each title label.
 */
package com.elderex.days.dayList;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;

import util.ScreenUtils;

/**
 * The constructor is protected, so only classes in this package or subclasses can create an
 * instance.
 */
public class bottomSheetDialog_menu extends BottomPopupView {

    protected bottomSheetDialog_menu(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_sheet_details_menu;
    }

    /**
     * XPopup uses the value returned here as the sheet's maximum height.
     */
    @Override
    public int getMaxHeight() {

        // The float product is truncated by the int cast: a 2000-pixel screen gives 1700, and a
        // 1999-pixel screen gives 1699.15, which becomes 1699.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void onCreate() {
        // Each id must exist in the inflated menu layout, or findViewById returns null for it.
        ConstraintLayout layout_dialog = findViewById(R.id.layout_dialog);
        ImageView ic_photo = findViewById(R.id.ic_photo);
        ImageView ic_big_even = findViewById(R.id.ic_big_even);
        ImageView ic_card = findViewById(R.id.ic_card);
        ImageView ic_gallery = findViewById(R.id.ic_gallery);
        ImageView ic_edit = findViewById(R.id.ic_edit);
        ImageView ic_inbox = findViewById(R.id.ic_inbox);
        ImageView ic_delete = findViewById(R.id.ic_delete);
        ImageView ic_share = findViewById(R.id.ic_share);

        TextView title_share = findViewById(R.id.title_share);
        TextView title_top = findViewById(R.id.title_top);
        TextView title_edit = findViewById(R.id.title_edit);
        TextView title_record = findViewById(R.id.title_record);
        TextView title_inbox = findViewById(R.id.title_inbox);
        TextView title_delete = findViewById(R.id.title_delete);
        TextView title_big = findViewById(R.id.title_big);
        TextView title_flag = findViewById(R.id.title_flag);
        TextView title = findViewById(R.id.title);
        // setTextColor takes a packed ARGB int, so 0 sets every channel, alpha included, to zero
        // on each label in turn.
        title_share.setTextColor(0);
        title_top.setTextColor(0);
        title_edit.setTextColor(0);
        title_record.setTextColor(0);
        title_inbox.setTextColor(0);
        title_delete.setTextColor(0);
        title_big.setTextColor(0);
        title_flag.setTextColor(0);
        title.setTextColor(0);
        throw null;
    }

}
