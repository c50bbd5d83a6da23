package picker;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Preview of picked media: removal of the item at a position, and whether an item may be removed
 * by long press.
 */
public interface ItemRemoveCallback {
    void onRemove(int position);

    boolean canRemove(PictureItem item);
}
