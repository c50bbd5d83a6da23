/*
 * Holds a launcher registered for one contract, with callback and observer fields that other code
 * sets later. Registration runs in the constructor, so holders must be created before the caller
 * reaches STARTED.
 */
package app.activityresult;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Observer;

public class LauncherHolder<I, O> {
    public final ActivityResultLauncher<I> launcher;
    public ActivityResultCallback<O> callback;
    public Observer<O> observer;

    public LauncherHolder(ActivityResultCaller activity, ActivityResultContract<I, O> contract) {
        launcher = activity.registerForActivityResult(contract, new CallbackDispatcher(this, 0));
    }
}
