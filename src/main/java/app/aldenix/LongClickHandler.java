package app.aldenix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.main.CloudSyncTipConfirm;
import com.elderex.days.main.MainActivity;

import ui.ColorProvider;
import common.ConfirmDialog;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int type;
    public final Object owner;
    public final Object item;

    public LongClickHandler(RecyclerView.Adapter adapter, Object item, int i) {
        this.type = i;
        this.owner = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.type) {
            // Type 0 expects a AldeNixActivity.PictureAdapter owner and its PictureViewHolder
            // as item.
            case 0:
                AldeNixActivity.PictureAdapter pictureAdapter = (AldeNixActivity.PictureAdapter) this.owner;
                AldeNixActivity.PictureAdapter.PictureViewHolder pictureViewHolder = (AldeNixActivity.PictureAdapter.PictureViewHolder) this.item;
                pictureAdapter.activity.touchHelper.startDrag(pictureViewHolder);
                // Returning true consumes the long press, so no click follows it.
                return true;
            default:
                // Any non-zero type needs a MainActivity.DayAdapter owner and a day item; with
                // anything else these casts throw ClassCastException.
                MainActivity.DayAdapter dayAdapter = (MainActivity.DayAdapter) this.owner;
                day dayItem = (day) this.item;
                ConfirmDialog confirmDialog = new ConfirmDialog();
                MainActivity mainActivity = dayAdapter.activity;
                confirmDialog.show(mainActivity, ColorProvider.getThemeColor(), "朝花夕拾", "是否隐藏这个提示？", "隐藏", "取消", new CloudSyncTipConfirm(dayAdapter, dayItem, confirmDialog));
                return true;
        }
    }
}
