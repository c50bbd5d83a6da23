package callbacks;

import android.view.View;

import androidx.palette.graphics.Palette;

import com.elderex.days.share.GlassCardFragment;

import common.ColorStates;

/**
 * Cover palette of the glass card: the first extracted colour becomes the card background.
 */
public class CoverPaletteListener implements Palette.PaletteAsyncListener {
    public final GlassCardFragment.ColorListener listener;
    public final int kind;

    public CoverPaletteListener(GlassCardFragment.ColorListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onGenerated(Palette palette) {
        GlassCardFragment fragment = listener.fragment;
        fragment.mBackgroundColor = ColorStates.extractColors(palette)[0];
        fragment.binding.coverBig.setBackgroundColor(fragment.mBackgroundColor);
        fragment.binding.coverBig.setVisibility(View.VISIBLE);
    }
}
