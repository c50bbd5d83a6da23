/*
 * Bottom sheet that lets the user pick the photo camera, the video camera, or cancel. Each button
 * closes the sheet; photo and video first start the matching camera on the fragment held by the
 * pick listener and clear callbackEnabled. On dismissal that flag decides whether the dismiss
 * listener's fragment is told the camera was cancelled, so only a dismissal without opening a
 * camera reports a cancel, and only when the config's closeOnCancel is set.
 */
package app.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.camera.CameraDismissHandler;
import app.camera.CameraFragment;
import app.camera.CameraPickHandler;
import app.pick.OnCameraPickListener;
import util.ScreenUtils;

import com.elderex.days.R;

public class CameraSelectDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Starts true; cleared once a camera is opened so the following dismissal is not reported as a
     * cancel.
     */
    public boolean callbackEnabled = true;
    public CameraSelectListener dismissListener;
    public OnCameraPickListener pickListener;

    public interface CameraSelectListener {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Without a pick listener every button, photo and video included, only closes the sheet;
        // when set it must be a CameraPickHandler.
        if (this.pickListener != null) {
            if (id == R.id.ps_tv_photo) {
                ((CameraPickHandler) this.pickListener).fragment.openImageCamera();
                this.callbackEnabled = false;
            } else if (id == R.id.ps_tv_video) {
                ((CameraPickHandler) this.pickListener).fragment.openVideoCamera();
                this.callbackEnabled = false;
            }
        }
        // Runs for every button, cancel included; the state-loss variant does not throw if the
        // host's state was already saved.
        dismissAllowingStateLoss();
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        CameraSelectListener cameraSelectListener = this.dismissListener;
        if (cameraSelectListener != null) {
            boolean enabled = this.callbackEnabled;
            CameraFragment fragment = ((CameraDismissHandler) cameraSelectListener).fragment;
            // Calls onCameraCancel only when the config closes on cancel and no camera was opened
            // from this sheet.
            if (fragment.config.closeOnCancel && enabled) {
                fragment.onCameraCancel();
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Spans the full screen width with wrap-content height (-2), sits at gravity 80, the
            // bottom, and uses the picker's dialog animation.
            window.setLayout(ScreenUtils.getScreenWidth(getContext()), -2);
            window.setGravity(80);
            window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void show(FragmentManager manager, String tag) {
        // Commits while allowing state loss, so showing after the host saved its state does not
        // throw.
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null) {
            // Removes the window title and makes the window background transparent, so only the
            // inflated layout is visible.
            getDialog().requestWindowFeature(1);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return layoutInflater.inflate(R.layout.ps_dialog_camera_selected, viewGroup);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) view.findViewById(R.id.ps_tv_photo);
        TextView textView2 = (TextView) view.findViewById(R.id.ps_tv_video);
        TextView textView3 = (TextView) view.findViewById(R.id.ps_tv_cancel);
        // All three buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        textView2.setOnClickListener(this);
        textView.setOnClickListener(this);
        textView3.setOnClickListener(this);
    }
}
