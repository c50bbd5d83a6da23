/*
 * Centered popup offering gallery and video choices. onCreate wires each item in
 * center_choose_post to a click listener that receives this dialog and a fixed action code. Height
 * is capped at 85% of the screen.
 */
package com.elderex.days.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;
import com.elderex.days.R;

import app.actions.ActionClickListener;
import app.click.MultiClickListener;

import util.ScreenUtils;

/**
 * 选择照片或视频的对话框
 */
public class CenterPostChooseDialog extends CenterPopupView {
    public static final int TYPE_DEFAULT = 0;

    public CenterPostChooseDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.center_choose_post;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }


    /**
     * Runs after the layout is inflated, so both item views exist when they are looked up here.
     */
    @Override
    public void onCreate() {
        //相册
        findViewById(R.id.item_gallery).setOnClickListener(new ActionClickListener(this, 3));

        //视频
        findViewById(R.id.item_video).setOnClickListener(new MultiClickListener(this, 4));
    }


}
