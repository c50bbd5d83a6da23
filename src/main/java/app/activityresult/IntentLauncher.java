/*
 * Launches an Intent for an ActivityResult and hands back the result code and data. Each launch
 * stores a case-0 CallbackDispatcher2 wrapping its callback as the holder's callback.
 */
package app.activityresult;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContracts;

import app.activityresult.LaunchCallback;

import org.jetbrains.annotations.NotNull;

public final class IntentLauncher extends LauncherHolder<Intent, ActivityResult> {
    public IntentLauncher(@NotNull ActivityResultCaller activity) {
        super(activity, new ActivityResultContracts.StartActivityForResult());
    }

    /**
     * Each call overwrites the previous callback; the null second argument means no launch
     * options.
     */
    public final void launch(@NotNull Intent intent, @NotNull LaunchCallback<? super Integer, ? super Intent> callback) {
        super.callback = new CallbackDispatcher2(callback, 0);
        super.launcher.launch(intent, null);
    }
}
