package textanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of an evaporate text animation: the view's animation listener, if any, is told.
 */
public class EvaporateAnimatorListener extends AnimatorListenerAdapter {
    public final TextDiffAnimator animator;

    public EvaporateAnimatorListener(TextDiffAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animator.animationListener != null) {
            animator.animationListener.onAnimationEnd(animator.textView);
        }
    }
}
