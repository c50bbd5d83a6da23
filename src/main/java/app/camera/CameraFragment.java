package app.camera;

import android.content.Intent;
import android.provider.MediaStore;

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

    /** Request code of both camera launches. */
    public static final int REQUEST_CAMERA = 909;

    public void openImageCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void openVideoCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CAMERA);
    }

    public void onCameraCancel() {
        if (config.closeOnCancel && getActivity() != null) {
            getActivity().finish();
        }
    }
}
