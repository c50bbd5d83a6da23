/*
 * Bottom sheet for picking the box a record is stored in. onCreate sets up the vertical list and
 * tints the add button, then starts a BoxLoaderThread that fills boxes from the database and posts
 * the UI update through handler. BoxAdapter reads boxes directly, so it works only once the loader
 * has set that list. Rows are built from ItemBoxBinding, and the checked box is shown bold in
 * textColor with a check icon. selectedCreatetime, selectedTitle and the add button's enabled
 * state carry the current choice, and BoxCreateCallback updates them when a new box is made.
 */
package com.elderex.days.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.click.MultiClickListener;
import app.click2.BoxClickListener;
import app.upload.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;
import com.elderex.days.database.box;

import util.ScreenUtils;

import databinding.ItemBoxBinding;

import util.ColorUtil;

import java.util.List;

/**
 * 选择存放的档案夹的弹窗
 */
public class setTypeBottomDialog extends BottomPopupView {
    public static final int TYPE_DEFAULT = 0;
    public Context context;
    public BoxSelectCallback callback;
    public RecyclerView recyclerView;
    /**
     * Replaced by BoxLoaderThread off the main thread; index 0 is the unsaved 未归类 placeholder.
     */
    public List<box> boxes;
    public BoxAdapter adapter;

    public MaterialButton addButton;
    public long originalCreatetime = 0;    // 原来选择的档案夹的createtime
    /**
     * Createtime of the current choice; values below 10 make the loader check the placeholder
     * instead.
     */
    public long selectedCreatetime = 0;
    public String selectedTitle;
    /**
     * Bound to the looper of the thread that constructs the dialog; BoxLoaderThread posts its UI
     * update through it.
     */
    public Handler handler = new Handler();
    public int textColor;

    /**
     * Set during binding to the position of a checked row.
     */
    public int checkedPosition = 0;



    /**
     * id seeds both selectedCreatetime and originalCreatetime, so the loader preselects the box
     * with that createtime.
     */
    public setTypeBottomDialog(Context context, long id, int textColor, BoxSelectCallback callback) {
        super(context);
        this.textColor = textColor;
        this.context = context;
        this.callback = callback;
        this.selectedCreatetime = id;
        this.originalCreatetime = id;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_set_type;
    }

    @Override
    public int getMaxHeight() {
        return  ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    public void onCreate() {
        // 设置列表
        recyclerView = findViewById(R.id.recyclerView_target);
        addButton = findViewById(R.id.button_add);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        addButton.setOnClickListener(new ActionClickListener(this, 5));
        // Two-state tint: textColor when the button is enabled, and the splitLine colour for a
        // non-checkable button otherwise.
        int[] colors = new int[]{textColor, ColorUtil.getAttrColor(context, R.attr.splitLine_Color, Color.BLACK)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{-android.R.attr.state_checkable};
        addButton.setBackgroundTintList(new ColorStateList(states, colors));
        findViewById(R.id.button_add_label).setOnClickListener(new MultiClickListener(this, 7));

        // 开启列表创建线程
        new BoxLoaderThread(this).start();
    }


    /**
     * 选择档案夹的回调
     */
    public interface BoxSelectCallback {
    }

    /**
     * 档案夹列表的适配器
     */
    public class BoxAdapter extends RecyclerView.Adapter<BoxAdapter.BoxViewHolder> {

        public Drawable folderIcon;
        public Drawable doneIcon;
        public final setTypeBottomDialog outer = setTypeBottomDialog.this;

        public class BoxViewHolder extends RecyclerView.ViewHolder {
            public ItemBoxBinding binding;

            public BoxViewHolder(ItemBoxBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * The icons are loaded and tinted once per adapter and shared by all rows.
         */
        public BoxAdapter() {
            folderIcon = getResources().getDrawable(R.drawable.ic_folder);
            folderIcon.setTint(textColor);
            doneIcon = getResources().getDrawable(R.drawable.ic_done);
            doneIcon.setTint(textColor);
        }

        @Override
        public BoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = app.util.Outlined.inflate(parent, R.layout.item_label_box, parent, false);
            // 记录当前查找的控件ID，用于缺失时报错
            int missingId = R.id.divider_bottom;
            // Each successful lookup moves missingId to the next view, so when one is absent the
            // thrown message names the first missing ID in the order divider_bottom, icon, icon2,
            // title.
            View dividerBottom = ViewFinder.findChildViewById(view, R.id.divider_bottom);
            if (dividerBottom != null) {
                missingId = R.id.icon;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    missingId = R.id.icon2;
                    ImageView icon2 = (ImageView) ViewFinder.findChildViewById(view, R.id.icon2);
                    if (icon2 != null) {
                        // The root is cast to ConstraintLayout and passed as both the binding's
                        // root and its item layout.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        missingId = R.id.title;
                        TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                        if (title != null) {
                            ItemBoxBinding binding = new ItemBoxBinding(layout, dividerBottom, icon, icon2, layout, title, 2);
                            return new BoxViewHolder(binding);
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(BoxViewHolder holder, int position) {
            box box = boxes.get(position);
            holder.binding.title.setText(box.getTitle());

            ((ConstraintLayout) holder.binding.itemLayout).setOnClickListener(new BoxClickListener(this, box, position, holder));
            // The done icon is always set; only its visibility marks the checked row.
            holder.binding.icon.setImageDrawable(doneIcon);

            // 判断有没有选中（checked计数为0的表示未选中)
            if (box.getChecked() == 1) {
                // If several boxes are checked, checkedPosition ends on the last one bound, and
                // unchecked rows never reset it.
                checkedPosition = position;

                holder.binding.icon2.setImageDrawable(folderIcon);
                holder.binding.title.setTextColor(textColor);
                holder.binding.title.setTypeface(Typeface.DEFAULT_BOLD);
                holder.binding.icon.setVisibility(View.VISIBLE);

            } else {
                // Unchecked rows reset every style explicitly because holders are recycled.
                holder.binding.icon2.setImageResource(R.drawable.ic_folder_normal);
                holder.binding.title.setTypeface(Typeface.DEFAULT);
                holder.binding.title.setTextColor(ColorUtil.getAttrColor(context, R.attr.splitLine_Color_plus, Color.BLACK));
                holder.binding.icon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return boxes.size();
        }
    }


}
