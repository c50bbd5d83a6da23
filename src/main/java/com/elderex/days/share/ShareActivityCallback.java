package com.elderex.days.share;

/**
 * The share screen's picture callback for its card fragments: a picked picture or cover goes
 * through the screen's crop step (onImagePicked, written at the screen).
 */
public abstract class ShareActivityCallback implements BaseCardFragment.ImagePicked {
    public final shareActivity this$0;

    public ShareActivityCallback(shareActivity activity) {
        this.this$0 = activity;
    }

    public void onImageSelected(String uri) {
        onImagePicked(uri);
    }

    public void onCoverSelected(String uri) {
        onImagePicked(uri);
    }
}
