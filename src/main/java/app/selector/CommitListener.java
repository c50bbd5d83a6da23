package app.selector;

import media.PictureItem;
import app.picker.CommonDialog;

/**
 * Confirm of the picker's CommonDialog for one medium of a selector fragment.
 */
public class CommitListener implements CommonDialog.CommonDialogListener {
    public final SelectorFragment fragment;
    public final PictureItem media;

    public CommitListener(SelectorFragment fragment, PictureItem media) {
        this.fragment = fragment;
        this.media = media;
    }
}
