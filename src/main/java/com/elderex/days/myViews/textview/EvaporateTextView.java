/*
 * Draws a single-line text change as a per-character transition driven by one progress value from
 * 0 to 1. The constructor builds a TextDiffAnimator that holds the old and new text, their paints,
 * the per-character gaps and the matches between old and new indices, and it wires a ValueAnimator
 * and a layout listener to that object. setProgress stores the fraction and invalidates. onDraw
 * then paints every character itself: characters kept in both texts slide to their new x, removed
 * ones fade and rise, and added ones fade in on a staggered start while rising into place.
 */
package com.elderex.days.myViews.textview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import textanim.EvaporateAnimatorListener;
import textanim.TextDiffAnimator;

import evaporate.CharMatch;
import evaporate.EvaporateBaseView;
import evaporate.EvaporateLayoutListener;
import evaporate.EvaporateListener;

import animlistener.EvaporateUpdateListener;

import app.dispatch.DispatchRunnable;

public class EvaporateTextView extends EvaporateBaseView {
    /**
     * onDraw never calls super, so everything visible comes from the text, paints and gaps held
     * here.
     */
    public TextDiffAnimator textAnimator;

    public EvaporateTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TextDiffAnimator myEvaporate = new TextDiffAnimator();
        this.textAnimator = myEvaporate;
        myEvaporate.textView = this;
        // oldText starts empty, so the old-text branch of onDraw draws nothing until another text
        // replaces it.
        myEvaporate.oldText = "";
        myEvaporate.text = getText();
        TextDiffAnimator myEvaporate2 = this.textAnimator;
        myEvaporate2.progress = 1.0f;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. oldPaint starts as a copy, so removed characters can
        // take their own alpha without touching the new-text paint.
        myEvaporate2.paint = new TextPaint(1);
        myEvaporate2.oldPaint = new TextPaint(myEvaporate2.paint);
        myEvaporate2.textView.getViewTreeObserver().addOnGlobalLayoutListener(new EvaporateLayoutListener(myEvaporate2));
        myEvaporate2.init();
        myEvaporate2.animator = new ValueAnimator();
        myEvaporate2.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        myEvaporate2.animator.addListener(new EvaporateAnimatorListener(myEvaporate2));
        myEvaporate2.animator.addUpdateListener(new EvaporateUpdateListener(myEvaporate2, 5));
        // Empty text counts as one character, so the duration formula gives exactly charDuration.
        // Example: charDuration 400, overlapCount 4 and five characters give 400 / 4 * 4 + 400 =
        // 800.
        int length = myEvaporate2.text.length();
        if (length <= 0) {
            length = 1;
        }
        float charDuration = myEvaporate2.charDuration;
        // total duration: one character's time plus the staggered start of the remaining ones
        myEvaporate2.duration = (long) (charDuration / myEvaporate2.overlapCount * (length - 1) + charDuration);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void animateText(CharSequence charSequence) {
        TextDiffAnimator myEvaporate = this.textAnimator;
        // Posting defers the change to the view's message queue instead of running it inside the
        // caller.
        myEvaporate.textView.post(new DispatchRunnable(myEvaporate, charSequence, 8));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float lineLeft;
        int matchIndex;
        float moveProgress;
        TextDiffAnimator myEvaporate = this.textAnimator;
        Objects.requireNonNull(myEvaporate);
        if (myEvaporate.textView.getLayout() != null) {
            // lineLeft is where the new text starts; before a layout exists it falls back to 0.
            lineLeft = myEvaporate.textView.getLayout().getLineLeft(0);
        } else {
            lineLeft = 0.0f;
        }
        float baseline = myEvaporate.textView.getBaseline();
        float oldX = myEvaporate.oldStartX;
        int max = Math.max(myEvaporate.text.length(), myEvaporate.oldText.length());
        float newX = lineLeft;
        int index = 0;
        while (index < max) {
            if (index < myEvaporate.oldText.length()) {
                float elapsed = myEvaporate.progress * myEvaporate.duration;
                float charDuration = myEvaporate.charDuration;
                // progressRatio divides elapsed time by a total rebuilt from the current text
                // length, so it tracks duration only when both came from the same length. Example:
                // progress 0.5 and duration 800 with the same parameters give 400 / 800 = 0.5.
                float progressRatio = elapsed / (charDuration / myEvaporate.overlapCount * (myEvaporate.text.length() - 1) + charDuration);
                myEvaporate.oldPaint.setTextSize(myEvaporate.textSize);
                // A linear search for a match with this oldIndex; -1 means the character has no
                // counterpart in the new text.
                Iterator<CharMatch> it = myEvaporate.matches.iterator();
                while (true) {
                    if (it.hasNext()) {
                        CharMatch next = it.next();
                        if (next.oldIndex == index) {
                            matchIndex = next.newIndex;
                            break;
                        }
                    } else {
                        matchIndex = -1;
                        break;
                    }
                }
                if (matchIndex != -1) {
                    // character kept: slide it from its old position to its new one
                    myEvaporate.oldPaint.setAlpha(255);
                    // Kept characters move at twice the overall rate and then rest at their new
                    // spot: a ratio of 0.3 gives 0.6, and 0.7 clamps to 1.
                    float doubled = progressRatio * 2.0f;
                    if (doubled > 1.0f) {
                        moveProgress = 1.0f;
                    } else {
                        moveProgress = doubled;
                    }
                    float startOffset = myEvaporate.oldStartX;
                    List<Float> list = myEvaporate.gaps;
                    List<Float> list2 = myEvaporate.oldGaps;
                    float targetX = lineLeft;
                    // targetX adds up the new-text gaps before matchIndex starting from lineLeft,
                    // while startX adds up the old-text gaps before index starting from oldStartX,
                    // so each end uses its own text's spacing.
                    for (int j = 0; j < matchIndex; j++) {
                        targetX = list.get(j).floatValue() + targetX;
                    }
                    float startX = startOffset;
                    for (int j = 0; j < index; j++) {
                        startX += list2.get(j).floatValue();
                    }
                    float x = app.util.Outlined.interpolate(targetX, startX, moveProgress, startX);
                    canvas.drawText("" + myEvaporate.oldText.charAt(index), 0, 1, x, baseline, myEvaporate.oldPaint);
                } else {
                    // character removed: fade it out while moving it up
                    myEvaporate.oldPaint.setAlpha((int) ((1.0f - progressRatio) * 255.0f));
                    float y = baseline - progressRatio * myEvaporate.offsetY;
                    float measureText = myEvaporate.oldPaint.measureText("" + myEvaporate.oldText.charAt(index));
                    canvas.drawText("" + myEvaporate.oldText.charAt(index), 0, 1, (myEvaporate.oldGaps.get(index).floatValue() - measureText) / 2.0f + oldX, y, myEvaporate.oldPaint);
                }
                // oldX advances for every old character, matched or not, so removed characters
                // keep their original slots.
                oldX = myEvaporate.oldGaps.get(index).floatValue() + oldX;
            }
            if (index < myEvaporate.text.length()) {
                boolean matched = false;
                Iterator<CharMatch> it2 = myEvaporate.matches.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        if (it2.next().newIndex == index) {
                            matched = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Matched positions are skipped here because the old-text branch already draws
                // those characters sliding in.
                if (!matched) {
                    // new character: fade it in while it rises into place
                    float charDuration = myEvaporate.charDuration;
                    // Each added character starts fading in charDuration / overlapCount after the
                    // one before it and is opaque charDuration later. Example: charDuration 400,
                    // overlapCount 4 and index 2 start at elapsed 200 and are opaque by 600; the
                    // clamp keeps alpha within 0 to 255 before and after that.
                    int alpha = (int) ((myEvaporate.progress * myEvaporate.duration - charDuration * index / myEvaporate.overlapCount) * (255.0f / charDuration));
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    if (alpha < 0) {
                        alpha = 0;
                    }
                    myEvaporate.paint.setAlpha(alpha);
                    myEvaporate.paint.setTextSize(myEvaporate.textSize);
                    float elapsed = myEvaporate.progress * myEvaporate.duration;
                    float charDuration2 = myEvaporate.charDuration;
                    float progressRatio = elapsed / (charDuration2 / myEvaporate.overlapCount * (myEvaporate.text.length() - 1) + charDuration2);
                    float offsetY = myEvaporate.offsetY;
                    float measureText2 = myEvaporate.paint.measureText("" + myEvaporate.text.charAt(index));
                    // y starts offsetY below the baseline and reaches the baseline as
                    // progressRatio reaches 1.
                    canvas.drawText("" + myEvaporate.text.charAt(index), 0, 1, (myEvaporate.gaps.get(index).floatValue() - measureText2) / 2.0f + newX, offsetY + baseline - progressRatio * offsetY, myEvaporate.paint);
                }
                // newX advances for every new character, so matched and added characters share the
                // same column positions.
                newX += myEvaporate.gaps.get(index).floatValue();
            }
            index++;
        }
    }

    @Override
    public void setAnimationListener(EvaporateListener myEvaporateListener) {
        this.textAnimator.animationListener = myEvaporateListener;
    }

    @Override
    public void setProgress(float progress) {
        TextDiffAnimator myEvaporate = this.textAnimator;
        // The fraction is only stored; invalidate makes onDraw repaint with it on the next frame.
        myEvaporate.progress = progress;
        myEvaporate.textView.invalidate();
    }
}
