package albumbinding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class ItemAlbumTitleBinding {

    public final FrameLayout root;

    public final TextView title;

    public ItemAlbumTitleBinding(FrameLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }
}
