package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of the app's activities. They call only inherited AppCompatActivity members and
 * style their windows themselves (KeyboardUtils), so it adds nothing of its own.
 */
public class BaseActivity extends AppCompatActivity {
}
