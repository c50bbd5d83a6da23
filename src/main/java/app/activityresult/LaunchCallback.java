package app.activityresult;

/**
 * Receives the result of an activity started through IntentLauncher: the result code and the
 * returned Intent (either may be null).
 */
public interface LaunchCallback<R, D> {
    void onResult(R resultCode, D data);
}
