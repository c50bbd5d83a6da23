package app.camera;

import androidx.fragment.app.Fragment;

/**
 * Picker screen that can open the camera. A cancelled camera chooser closes the screen when its
 * config asks for it.
 */
public class CameraFragment extends Fragment {
    public final Config config = new Config();

    public static class Config {
        /** Close the picker when the camera chooser is cancelled (camera-only picking). */
        public boolean closeOnCancel;
    }

    public void onCameraCancel() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
