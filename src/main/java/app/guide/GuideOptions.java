package app.guide;

import android.app.Activity;
import android.view.View;

import highlight.RoundedRectangleHighlightLocation;
import widget.GuideBackgrounds;

/**
 * What a guide prompt shows: the view it points at, a title and a message on a coloured
 * background, and who is told its steps. Without a background the prompt is a circle, and without
 * a highlight the target is ringed by a circle too.
 */
public class GuideOptions {
    public final Activity activity;
    /** The view the guide points at; a tap on it is passed on to it. */
    public View clickView;
    public String title;
    /** The text under the title; some callers name it description. */
    public String message;
    public String description;
    /** Whether a tap beside the target or the back key closes the guide. */
    public boolean cancelable;
    public int backgroundColor = 0xFF3F51B5;
    public GuideBackgrounds background;
    public RoundedRectangleHighlightLocation highlightLocation;
    public Guide.OnStepListener listener;

    public GuideOptions(Activity activity) {
        this.activity = activity;
    }

    public GuideOptions setTarget(View view) {
        this.clickView = view;
        return this;
    }

    /** Shows the guide, or nothing (null) when there is no target to point at. */
    public Guide show() {
        if (clickView == null) {
            return null;
        }
        Guide guide = new Guide(this);
        guide.show();
        return guide;
    }
}
