package com.elderex.days.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A share card shown by shareActivity. The card reports picked pictures through callback; the
 * screen scales it, hands it pictures and captures it as a bitmap.
 */
public abstract class BaseCardFragment extends Fragment {
    public ImagePicked callback;

    public interface ImagePicked {
        void onImagePicked(String uri);
    }

    public void setScale(float scale) {
        setCardScale(scale);
    }

    /** Same as setScale; cards that scale only part of their view override this one. */
    public void setCardScale(float scale) {
        View view = getView();
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public void loadImage(String url) {
        loadCover(url);
    }

    /** Same as loadImage; cards that show the picture their own way override this one. */
    public void loadCover(String url) {
    }

    public void onPageSelected(int position) {
    }

    public void onStateChanged(int state) {
    }

    /** Highlight colour of the card. */
    public void setColor(int color) {
        setCardColor(color);
    }

    public void setCardColor(int color) {
    }

    /** The card as drawn now. */
    public Bitmap captureBitmap() {
        return toBitmap();
    }

    /** Same as captureBitmap; cards that draw only part of their view override this one. */
    public Bitmap toBitmap() {
        View view = getView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
