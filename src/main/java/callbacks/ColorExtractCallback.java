package callbacks;

import com.elderex.days.share.GlassPosterFragment;

/**
 * Palette of a newly chosen poster background; handled like the first cover's palette.
 */
public class ColorExtractCallback extends CoverColorCallback {
    public ColorExtractCallback(GlassPosterFragment fragment, int kind) {
        super(fragment, kind);
    }
}
