package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CenterWebdavDialogBinding extends WebDavLoginBinding {

    public final ConstraintLayout root;

    public final MaterialButton buttonConfirm;

    public final MaterialButton buttonConfirm3;

    public final TextInputEditText textInputEditTextPassword;

    public final TextInputEditText textInputEditTextUrl;

    public final TextInputEditText textInputEditTextUser;

    public final TextInputLayout textInputLayoutPassword;

    public final TextInputLayout textInputLayoutUrl;

    public final TextInputLayout textInputLayoutUser;

    public final TextView title;

    /** The same views under the names the connection test uses. */
    public final TextInputEditText serverUrlInput;
    public final TextInputEditText userInput;
    public final TextInputEditText passwordInput;
    public final MaterialButton testButton;

    public CenterWebdavDialogBinding(ConstraintLayout root, MaterialButton buttonConfirm, MaterialButton buttonConfirm3, ProgressBar progressBar, TextInputEditText textInputEditTextPassword, TextInputEditText textInputEditTextUrl, TextInputEditText textInputEditTextUser, TextInputLayout textInputLayoutPassword, TextInputLayout textInputLayoutUrl, TextInputLayout textInputLayoutUser, TextView title) {
        this.root = root;
        this.buttonConfirm = buttonConfirm;
        this.buttonConfirm3 = buttonConfirm3;
        this.progressBar = progressBar;
        this.textInputEditTextPassword = textInputEditTextPassword;
        this.textInputEditTextUrl = textInputEditTextUrl;
        this.textInputEditTextUser = textInputEditTextUser;
        this.textInputLayoutPassword = textInputLayoutPassword;
        this.textInputLayoutUrl = textInputLayoutUrl;
        this.textInputLayoutUser = textInputLayoutUser;
        this.title = title;
        this.serverUrlInput = textInputEditTextUrl;
        this.userInput = textInputEditTextUser;
        this.passwordInput = textInputEditTextPassword;
        this.testButton = buttonConfirm;
        this.loginButton = buttonConfirm;
    }
}
