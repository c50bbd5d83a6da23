package app.camera;

import app.picker.CameraSelectDialog;

/**
 * Reports a dismissed camera chooser to the picker fragment.
 */
public class CameraDismissHandler implements CameraSelectDialog.CameraSelectListener {
    public final CameraFragment fragment;

    public CameraDismissHandler(CameraFragment fragment) {
        this.fragment = fragment;
    }
}
