/*
 * Gesture-lock listener that acts only on a successful check. It hides the lock view, marks the
 * unlock screen as not shown, and posts a UI task with tag 25 after 500 ms; setting or failing a
 * gesture does nothing.
 */
package app.events2;

import android.view.View;

import app.dispatch.DeferredUiTask;

import com.elderex.days.main.MainActivity;

import java.util.Objects;

import com.example.gesturelock.IGestureListener;

public class ProgressCallback implements IGestureListener {
    public final MainActivity activity;
    public final View view;

    public ProgressCallback(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGestureSet(String message) {
    }

    @Override
    public void onGestureChecked(String message) {
        this.view.setVisibility(View.GONE);
        Objects.requireNonNull(this.activity);
        MainActivity mainActivity = this.activity;
        // Cleared before the delayed task is posted, so the flag is already false when that task
        // runs.
        mainActivity.unlockShown = false;
        mainActivity.rootView.postDelayed(new DeferredUiTask(this, 25), 500L);
    }

    @Override
    public void onGestureFailed(String errorMessage) {
    }
}
