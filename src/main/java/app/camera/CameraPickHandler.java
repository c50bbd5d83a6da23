package app.camera;

import app.pick.OnCameraPickListener;

/**
 * Opens the photo or video camera of the picker fragment chosen in CameraSelectDialog.
 */
public class CameraPickHandler implements OnCameraPickListener {
    public final CameraFragment fragment;

    public CameraPickHandler(CameraFragment fragment) {
        this.fragment = fragment;
    }
}
