package animlistener;

import android.animation.ValueAnimator;

import textanim.TextDiffAnimator;

/**
 * Frame of an evaporate text animation: the progress follows the animator and the view redraws.
 */
public class EvaporateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextDiffAnimator animator;
    public final int kind;

    public EvaporateUpdateListener(TextDiffAnimator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animator.progress = (Float) animation.getAnimatedValue();
        animator.textView.invalidate();
    }
}
