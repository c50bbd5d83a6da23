package app.pick;

/**
 * Chooser listener of CameraSelectDialog: which camera (photo or video) to open.
 */
public interface OnCameraPickListener {
}
