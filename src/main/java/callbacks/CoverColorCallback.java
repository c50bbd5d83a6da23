package callbacks;

import android.view.View;

import androidx.palette.graphics.Palette;

import com.elderex.days.share.GlassPosterFragment;

import common.ColorStates;

/**
 * Palette of the poster background: its first colour becomes the poster's background colour.
 */
public class CoverColorCallback implements Palette.PaletteAsyncListener {
    public final GlassPosterFragment fragment;
    public final int kind;

    public CoverColorCallback(GlassPosterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onGenerated(Palette palette) {
        fragment.backgroundColor = ColorStates.extractColors(palette)[0];
        fragment.binding.backgroundView.setBackgroundColor(fragment.backgroundColor);
        fragment.binding.backgroundView.setVisibility(View.VISIBLE);
    }
}
