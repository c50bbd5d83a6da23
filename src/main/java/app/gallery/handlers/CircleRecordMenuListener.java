package app.gallery.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.days.R;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import common.ShareHelper;

/**
 * Long-press menu of a record in the circle list: edit, delete or share its picture.
 */
public final class CircleRecordMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final galleryCircleActivity.CircleCallback holder;
    public final record_ item;
    public final int position;
    public final int kind;

    public CircleRecordMenuListener(galleryCircleActivity.CircleCallback holder, record_ item, int position, int kind) {
        this.holder = holder;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.edit) {
            galleryCircleActivity.editRecord(holder.activity, item, position);
        } else if (itemId == R.id.delete) {
            galleryCircleActivity.deleteRecord(holder.activity, item);
        } else if (itemId == R.id.share) {
            ShareHelper.shareImage(holder.activity, item.getPicture());
        }
        return false;
    }
}
