package listener;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elderex.days.dayControll.addDayActivity;

/**
 * The keyboard action of the title box closes the keyboard.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {
    public final addDayActivity activity;
    public final int kind;

    public EditorActionListener(addDayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.hideKeyboard();
        return true;
    }
}
