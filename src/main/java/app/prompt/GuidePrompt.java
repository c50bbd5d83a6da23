package app.prompt;

import android.app.Activity;

import app.guide.GuideOptions;

/**
 * Entry to the guide prompts: a Builder collects the options and shows the guide.
 */
public class GuidePrompt {

    public static class Builder extends GuideOptions {
        public Builder(Activity activity) {
            super(activity);
        }
    }
}
