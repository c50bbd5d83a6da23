/*
 * Bottom sheet showing a fixed palette of hex colours in a six-column grid, with a confirm button.
 * onCreate builds the ColorItem list, adding the first colour directly and the rest through
 * ColorListHelper.addColor. Any entry whose hex equals selectedColor is marked selected, its index
 * is recorded and the confirm button is enabled. A ColorAdapter is then bound, and each cell gets
 * a ColorOrGalleryClickListener. selectedColor must be set before the sheet is created for a
 * preselection to show.
 */
package com.elderex.days.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.MultiClickListener;
import app.click2.ColorOrGalleryClickListener;
import app.playback.ColorListHelper;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;

import util.ScreenUtils;

import util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义颜色选择的抽屉
 */
public class colorPickerDialog extends BottomPopupView{
    /**
     * Compared case-sensitively with each item's hex in onCreate, e.g. "#ff8c00" would not match
     * an item "#FF8C00".
     */
    public String selectedColor;
    /** The picked colour as the confirm click reads it (set with selectedColor). */
    public String colorHex;
    /**
     * Rebuilt from scratch each time onCreate runs; the adapter reads it by position.
     */
    public List<ColorItem> colors;
    /**
     * Index in colors of the last item matching selectedColor; stays 0 when nothing matches.
     */
    public int selectedIndex;
    public RecyclerView recyclerView;
    public MaterialButton confirmButton;

    /**
     * 颜色列表中每一项的实体类
     */
    public class ColorItem{
        public String hex;
        /**
         * Decides whether the check icon is shown when the cell is bound.
         */
        public boolean selected;

        public ColorItem(String hex, boolean selected) {
            this.hex = hex;
            this.selected = selected;
        }
    }


    //region 基础方法
    protected colorPickerDialog(Context context) {
        super(context);


    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_colorpicker;
    }

    @Override
    public int getMaxHeight() {
        return  ScreenUtils.getScreenHeight(getContext());
    }

    /**
     * 设置确定按钮的颜色
     */
    public void setButtonColor(int color) {
        // ColorStateList uses the first state set that matches: an enabled button gets color, and
        // otherwise the second entry applies to a button that is not checkable.
        int[] colors = new int[]{color, ColorUtil.getAttrColor(null, R.attr.splitLine_Color, Color.BLACK)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{-android.R.attr.state_checkable};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        confirmButton.setBackgroundTintList(colorStateList);
    }

    /**
     * 初始化列表
     */
    @Override
    public void  onCreate() {
        setChildrenDrawingOrderEnabled(false);

        //获取UI部件
        recyclerView = findViewById(R.id.recyclerView_target);
        confirmButton = findViewById(R.id.button);

        //生成颜色数据列表
        colors = new ArrayList<>();
        colors.add(new ColorItem("#DC143C", false));
        ColorListHelper.addColor(this, "#8B008B", false, colors);
        ColorListHelper.addColor(this, "#FF8C00", false, colors);
        ColorListHelper.addColor(this, "#8FBC8B", false, colors);
        ColorListHelper.addColor(this, "#00BFFF", false, colors);
        ColorListHelper.addColor(this, "#1E90FF", false, colors);
        ColorListHelper.addColor(this, "#CD853F", false, colors);
        ColorListHelper.addColor(this, "#800080", false, colors);
        ColorListHelper.addColor(this, "#FA8072", false, colors);
        ColorListHelper.addColor(this, "#4169E1", false, colors);
        ColorListHelper.addColor(this, "#48D1CC", false, colors);
        ColorListHelper.addColor(this, "#9ACD32", false, colors);
        ColorListHelper.addColor(this, "#008080", false, colors);
        // The loop does not stop at a match, so with duplicate hex values every match is selected
        // and selectedIndex ends on the last one.
        for (ColorItem color : colors) {
            if (color.hex.equals(selectedColor)) {
                color.selected = true;
                // The button is enabled only here; if nothing matches, it keeps the enabled state
                // the layout gave it.
                confirmButton.setEnabled(true);
                selectedIndex =colors.indexOf(color);
            }
        }
        //设置布局器
        ColorAdapter adapter = new ColorAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        // Six cells per row, e.g. 13 colours would fill two rows and one cell of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(null, 6);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid does not take nested scroll gestures on its own.
        recyclerView.setNestedScrollingEnabled(false);

        //配置监听器
        confirmButton.setOnClickListener(new MultiClickListener(this, 6));
    }

    //endregion

    //region 填充列表
    /**
     * 颜色选择适配器
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        /**
         * Gives listeners that receive only the adapter a way to reach the outer dialog.
         */
        public final colorPickerDialog dialog = colorPickerDialog.this;

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public CardView colorCard;
            public ImageView checkIcon;

            public ColorViewHolder(View itemView) {
                super(itemView);
                colorCard = itemView.findViewById(R.id.cardView);
                checkIcon = itemView.findViewById(R.id.icon);
            }
        }

        public ColorAdapter() {
            ColorUtil.getAttrColor(getContext(), R.attr.colorPrimary, Color.BLACK);
            ColorUtil.getAttrColor(getContext(), R.attr.unselectColor, Color.BLACK);
            ColorUtil.getAttrColor(getContext(), R.attr.sub_text_Color, Color.BLACK);
            ColorUtil.getAttrColor(getContext(), R.attr.splitLine_Color_plus, Color.BLACK);
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
            return new ColorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {

            ColorItem color = colors.get(position);
            // Both branches set visibility explicitly because a recycled holder keeps the previous
            // cell's state.
            if (color.selected) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every entry must hold a valid colour.
            holder.colorCard.setCardBackgroundColor(Color.parseColor(color.hex));
            holder.colorCard.setOnClickListener(new ColorOrGalleryClickListener(this, position, color));

        }

        @Override
        public int getItemCount() {
            return colors.size();
        }
    }
    //endregion
}
