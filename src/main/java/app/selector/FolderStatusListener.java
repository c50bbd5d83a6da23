package app.selector;

import app.picker.FolderPopupWindow;

/**
 * Folder popup state of a selector fragment (the title arrow follows the popup).
 */
public class FolderStatusListener implements FolderPopupWindow.FolderListener {
    public final SelectorFragment fragment;

    public FolderStatusListener(SelectorFragment fragment) {
        this.fragment = fragment;
    }
}
