package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CenterWebdavDialogBinding {

    public final ConstraintLayout root;

    public final MaterialButton buttonConfirm;

    public final MaterialButton buttonConfirm3;

    public final ProgressBar progressBar;

    public final Object textInputEditTextUrl;

    public final Object textInputEditTextUser;

    public final Object textInputEditTextPassword;

    public final TextInputLayout textInputLayout;

    public final TextInputLayout textInputLayout2;

    public final TextInputLayout textInputLayout3;

    public final TextView title;

    public CenterWebdavDialogBinding(ConstraintLayout root, MaterialButton buttonConfirm, MaterialButton buttonConfirm3, ProgressBar progressBar, TextInputEditText textInputEditTextUrl, TextInputEditText textInputEditTextUser, TextInputEditText textInputEditTextPassword, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextView title) {
        this.root = root;
        this.buttonConfirm = buttonConfirm;
        this.buttonConfirm3 = buttonConfirm3;
        this.progressBar = progressBar;
        this.textInputEditTextUrl = textInputEditTextUrl;
        this.textInputEditTextUser = textInputEditTextUser;
        this.textInputEditTextPassword = textInputEditTextPassword;
        this.textInputLayout = textInputLayout;
        this.textInputLayout2 = textInputLayout2;
        this.textInputLayout3 = textInputLayout3;
        this.title = title;
    }
}
