package databinding;

import com.google.android.material.button.MaterialButton;

public final class WebDavLoginBinding {

    public Object progressBar;

    public MaterialButton loginButton;
}
