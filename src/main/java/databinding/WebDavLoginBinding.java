package databinding;

import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

/**
 * The login part of center_webdav_dialog (progress bar and confirm button); the dialog's
 * CenterWebdavDialogBinding fills it.
 */
public class WebDavLoginBinding {

    public ProgressBar progressBar;

    public MaterialButton loginButton;
}
