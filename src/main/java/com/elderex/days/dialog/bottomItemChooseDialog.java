/*
 * Bottom sheet that lists the given ChooseItem titles in a vertical RecyclerView. Tapping a row
 * goes through ItemClickListener, which dismisses the sheet and passes the row's position and
 * title to the ItemChooseCallback given at construction. When the sheet is dismissed and a
 * DismissListener has been set, the activity reached through that listener is finished. Height is
 * capped at 85% of the screen.
 */
package com.elderex.days.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;
import com.elderex.days.tableWidgets.list_widget.BoxChooseActivity;

import util.ScreenUtils;

import model.ChooseItem;

import java.util.ArrayList;

/**
 * 自定义从底部弹出的对话框
 */
public class bottomItemChooseDialog extends BottomPopupView {
    public Context context;
    public DismissListener dismissListener;
    /**
     * Read by position on every bind and sized by getItemCount, so it must not be null; the
     * adapter is not notified if the list changes later.
     */
    public ArrayList<ChooseItem> items;
    public ItemChooseCallback chooseCallback;

    public bottomItemChooseDialog(Context context, ItemChooseCallback chooseCallback,ArrayList<ChooseItem> items) {
        super(context);
        this.context = context;
        this.chooseCallback = chooseCallback;
        this.items = items;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_item_choose;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void onDismiss() {
        // Without a listener, dismissal does nothing more; with one, it is cast to
        // BoxChooseActivity.DismissListener, so any other implementation throws
        // ClassCastException.
        if (dismissListener != null){
            ((BoxChooseActivity.DismissListener) dismissListener).this$0.finish();
        }
    }

    @Override
    public void onCreate() {
        // 下方选择列表
        RecyclerView recyclerView = findViewById(R.id.recyclerView_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // A new adapter is built each time onCreate runs; it reads items from the outer dialog
        // directly, so no data is passed in.
        ItemListAdapter adapter = new ItemListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);

    }



    /**
     * 初始化下方列表内容
     */
    public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

        // 供列表项点击监听器使用
        public final bottomItemChooseDialog dialog = bottomItemChooseDialog.this;

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public View itemContainer;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                itemContainer = itemView.findViewById(R.id.item);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_choose_only_text, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {

            // position indexes items directly, e.g. position 2 binds items.get(2), and its
            // listener later reports (2, that item's title).
            ChooseItem item = items.get(position);

            holder.titleView.setText(item.title);
            // Each bind makes a fresh listener, so a recycled holder never reports a previous
            // row's position.
            holder.itemContainer.setOnClickListener(new ItemClickListener(this, position, item));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 选择列表项的回调
     */
    public interface ItemChooseCallback {
        /**
         * position is the list index of the tapped row and val is its title.
         */
        void onItemChosen(int position,String val);
    }

    /**
     * 监听底部对话框关闭
     */
    public  interface  DismissListener{
    }
}
