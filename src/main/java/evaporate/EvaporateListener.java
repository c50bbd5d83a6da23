package evaporate;

import android.view.View;

/**
 * Told when an evaporate text animation has finished on its view.
 */
public interface EvaporateListener {
    void onAnimationEnd(View view);
}
