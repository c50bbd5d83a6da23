// Stand-in for XPopup's com.lxj.xpopup.core.ImageViewerPopupView: a full-screen popup showing its layout.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
