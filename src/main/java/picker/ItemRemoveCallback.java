package picker;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import media.PictureItem;

/**
 * Preview of picked media: removal of the item at a position, and whether an item may be removed
 * by long press. PictureSelector's preview calls it as its OnExternalPreviewEventListener.
 */
public interface ItemRemoveCallback extends OnExternalPreviewEventListener {
    void onRemove(int position);

    boolean canRemove(PictureItem item);

    @Override
    default void onPreviewDelete(int position) {
        onRemove(position);
    }

    @Override
    default boolean onLongPressDownload(Context context, LocalMedia media) {
        Object item = media;
        return item instanceof PictureItem && canRemove((PictureItem) item);
    }
}
