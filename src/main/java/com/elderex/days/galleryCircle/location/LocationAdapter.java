/*
 * Binds a list of LocationItem rows plus one trailing footer row into a RecyclerView. The owning
 * screen assigns its own list to locations and sets a listener, then calls setFooterState to
 * switch the footer between loading, hidden and no-more-data. getItemCount, getItemViewType and
 * onBindViewHolder all treat position locations.size() as the footer, so the footer index moves as
 * rows are added. Each row shows its title, a tinted check icon when selected, and an address line
 * assembled in a shared StringBuilder.
 */
package com.elderex.days.galleryCircle.location;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.LocationItem;

import com.elderex.days.R;

import java.util.ArrayList;
import java.util.List;

import app.click2.EmojiShareClickListener;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<LocationItem> locations = new ArrayList<>();
    /**
     * Reused scratch buffer for the address line; onBindViewHolder clears it before each row, so
     * one row's text never carries into the next.
     */
    public StringBuilder addressBuilder = new StringBuilder();
    /**
     * When false, positions 0 and 1 collapse their address line; when true every row shows one.
     */
    public boolean showAddress;
    /**
     * Read by onBindViewHolder: 1 shows loading, 2 hides the footer, 3 shows the no-more-data
     * text. Any other value leaves the footer views as they were last bound.
     */
    public int footerState; // 脚部状态
    public OnItemClickListener listener;
    public Drawable selectIcon;

    public LocationAdapter(boolean showAddress, Drawable selectIcon) {
        this.showAddress = showAddress;
        this.selectIcon = selectIcon;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, LocationItem locationItem);
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // The footer sits at index locations.size(), so only that row is rebound; with 5 locations
        // the footer is position 5.
        notifyItemChanged(locations.size()); // 刷新脚部项
    }

    @Override
    public int getItemCount() {
        Log.d("a","getItemCount=="+locations.size());
        return locations.size()+1; // 额外添加一个脚部项
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position; with an empty list it is position 0 and is the
        // only row shown.
        if (position == locations.size()) {
            return 1; // 脚部布局
        }
        return 0; // 普通项布局
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets a location row; any other type, which here can only be 1, gets the footer
        // layout.
        if (viewType == 0) {
            View view = app.util.Outlined.inflate(parent, R.layout.item_around_location, parent, false);
            return new LocationViewHolder(view);
        } else {
            View view = app.util.Outlined.inflate(parent, R.layout.item_bottom_load, parent, false);
            return new LoadMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocationViewHolder) {
            LocationViewHolder locationHolder = (LocationViewHolder) holder;
            // position is below locations.size() here, because only the footer uses that index.
            LocationItem item = locations.get(position);
            locationHolder.titleView.setText(item.title);
            if (item.selected) {
                locationHolder.iconSelect.setVisibility(View.VISIBLE);
                locationHolder.iconSelect.setImageDrawable(selectIcon);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between selected and unselected rows.
                locationHolder.iconSelect.setVisibility(View.INVISIBLE);
            }
            // With showAddress false, positions 0 and 1 remove the address line from the layout;
            // every other row builds one.
            if (position <= 1 && !showAddress) {
                locationHolder.addressView.setVisibility(View.GONE);
            } else {
                locationHolder.addressView.setVisibility(View.VISIBLE);
                addressBuilder.delete(0, addressBuilder.length());
                // The district is skipped when the city name already contains it: cityname "North
                // City" with adname "North" gives pname + "North City" + address, with no repeated
                // district.
                addressBuilder.append(item.pname).append(item.cityname).append(item.cityname.contains(item.adname) ? "" : item.adname).append(item.address);
                locationHolder.addressView.setText(addressBuilder);
            }
            // The listener captures the position and item as bound now; a holder rebound at
            // another position gets a new listener.
            holder.itemView.setOnClickListener(new EmojiShareClickListener(this, position, item, 3));
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder footerHolder = (LoadMoreViewHolder) holder;
            switch (footerState) {
                case 1:
                    // 正在加载状态
                    footerHolder.loadContainer.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.textView.setVisibility(View.VISIBLE);
                    // Puts back the layout's original text, which state 3 may have replaced on
                    // this recycled holder.
                    footerHolder.textView.setText(footerHolder.loadingText);
                    break;
                case 2:
                    // 加载结束状态
                    footerHolder.loadContainer.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.textView.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    // 无更多数据状态
                    footerHolder.loadContainer.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.textView.setVisibility(View.VISIBLE);
                    footerHolder.textView.setText("----已无更多数据----");
                    break;
            }
        }
    }


    public static class LocationViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, addressView;
        public ImageView iconSelect;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            addressView = itemView.findViewById(R.id.address);
            iconSelect = itemView.findViewById(R.id.icon_select);
        }
    }


    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ProgressBar progressBar;
        public LinearLayout loadContainer;
        private final CharSequence loadingText;

        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            // Captured from the freshly inflated layout before any state changes it, so state 1
            // can restore the loading text after state 3 overwrote it.
            loadingText = textView.getText();
            progressBar = itemView.findViewById(R.id.progressBar);
            loadContainer = itemView.findViewById(R.id.load_container);
        }
    }
}
