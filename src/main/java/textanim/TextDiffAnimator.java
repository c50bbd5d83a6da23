package textanim;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import evaporate.CharMatch;
import evaporate.EvaporateListener;

/**
 * State of the evaporate text animation of one text view: the old and the new text, their
 * paints and character widths, the characters kept between them, and the animator that runs the
 * progress from 0 to 1. Each character takes charDuration ms and the next one starts
 * charDuration / overlapCount ms later.
 */
public class TextDiffAnimator {
    public TextView textView;
    public TextView view;
    public CharSequence text;
    public CharSequence oldText;
    public CharSequence currentText;
    public CharSequence previousText;
    public float progress;
    public TextPaint paint;
    public TextPaint oldPaint;
    public ValueAnimator animator;
    public ValueAnimator valueAnimator;
    public float charDuration = 300.0f;
    public float baseDuration = 300.0f;
    public int overlapCount = 20;
    public int durationDivisor = 20;
    public long duration;
    public float textSize;
    public float textHeight;
    public float offsetY;
    /** Start of the line before the new text is set; the old characters start there. */
    public float lineLeft;
    public float oldStartX;
    public final List<CharMatch> matches = new ArrayList<>();
    public final List<CharMatch> charMatches = matches;
    public final List<Float> gaps = new ArrayList<>();
    public final List<Float> oldGaps = new ArrayList<>();
    public EvaporateListener animationListener;

    /** Takes the view's text size and measures the current text. */
    public void init() {
        view = textView;
        currentText = text;
        previousText = oldText;
        measure();
    }

    /**
     * Before a new text animates: the texts set as current/previous become the drawn ones, the old
     * text starts at the line start taken before, and both texts are measured.
     */
    public void resetState() {
        valueAnimator = animator;
        text = currentText;
        oldText = previousText;
        oldStartX = lineLeft;
        measure();
        Rect bounds = new Rect();
        paint.getTextBounds(text.toString(), 0, text.length(), bounds);
        offsetY = bounds.height();
    }

    private void measure() {
        textSize = textView.getTextSize();
        paint.setTextSize(textSize);
        paint.setColor(textView.getCurrentTextColor());
        paint.setTypeface(textView.getTypeface());
        oldPaint.setTextSize(textSize);
        oldPaint.setColor(textView.getCurrentTextColor());
        oldPaint.setTypeface(textView.getTypeface());
        gaps.clear();
        for (int i = 0; i < text.length(); i++) {
            gaps.add(paint.measureText(String.valueOf(text.charAt(i))));
        }
        oldGaps.clear();
        for (int i = 0; i < oldText.length(); i++) {
            oldGaps.add(oldPaint.measureText(String.valueOf(oldText.charAt(i))));
        }
    }
}
