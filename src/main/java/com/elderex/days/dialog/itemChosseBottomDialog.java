/*
 * Bottom sheet using bottom_choose_items, with its height capped at 85% of the screen; onCreate
 * looks up its RecyclerView and title view.
 */
package com.elderex.days.dialog;

import android.content.Context;
import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;

import util.ScreenUtils;

/**
 * 简单实现一个列表选择器
 */
public class itemChosseBottomDialog extends BottomPopupView {

    /**
     * Protected, so instances are made from this package or a subclass.
     */
    protected itemChosseBottomDialog(Context context) {
        super(context);
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_choose_items;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        //找到控件
        RecyclerView rv = findViewById(R.id.rv);
        TextView mtitle = findViewById(R.id.title);

        // 始终抛出 NullPointerException
        throw null;
    }
}
