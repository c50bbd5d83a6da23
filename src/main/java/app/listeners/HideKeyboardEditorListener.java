/*
 * Handles any editor action on the search field by clearing its focus and hiding the soft keyboard
 * through KeyboardUtils.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.days.galleryCircle.location.SearchLocationActivity;

import ui.KeyboardUtils;

public final class HideKeyboardEditorListener implements TextView.OnEditorActionListener {
    public final SearchLocationActivity activity;

    public HideKeyboardEditorListener(SearchLocationActivity searchLocationActivity) {
        this.activity = searchLocationActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchLocationActivity hideKeyboardAndClearFocus = this.activity;
        ((EditText) hideKeyboardAndClearFocus.binding.searchEditText).clearFocus();
        KeyboardUtils.hideKeyboard(hideKeyboardAndClearFocus);
        // Returning true for every action id tells TextView the action was consumed, so the
        // default IME handling does not also run.
        return true;
    }
}
