/*
 * Reacts to a confirm dialog about location access. Confirming opens the system location-source
 * settings screen and dismisses the dialog, while cancelling does nothing.
 */
package app.listeners;

import android.content.Intent;
import android.provider.Settings;

import common.ConfirmDialog;

import com.elderex.days.galleryCircle.location.locationActivity;

public class LocationSettingsDialogListener implements ConfirmDialog.DialogHandle {

    public final locationActivity activity;
    public final ConfirmDialog dialog;


    public LocationSettingsDialogListener(locationActivity activity, ConfirmDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onConfirm() {
        // permissionsReady is set on the activity before the settings screen is started.
        activity.permissionsReady = true;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dialog.dialog.dismiss();
    }
}
