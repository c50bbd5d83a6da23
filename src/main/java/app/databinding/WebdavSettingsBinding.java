package app.databinding;

import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

public final class WebdavSettingsBinding {

    public EditText serverUrlInput;

    public EditText userInput;

    public EditText passwordInput;

    public ProgressBar progressBar;

    public MaterialButton testButton;
}
