package evaporate;

import android.view.ViewTreeObserver;

import textanim.TextDiffAnimator;

/**
 * First layout of the evaporate text view: the line start is taken from the laid-out text, once.
 */
public class EvaporateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextDiffAnimator animator;

    public EvaporateLayoutListener(TextDiffAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onGlobalLayout() {
        animator.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (animator.textView.getLayout() != null) {
            animator.lineLeft = animator.textView.getLayout().getLineLeft(0);
        }
    }
}
