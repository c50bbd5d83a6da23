/*
 * Watches the content text of AldeNixActivity and keeps its post button in step with it.
 */
package app.aldenix;

import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

public class InputWatcher implements TextWatcher {
    public final AldeNixActivity activity;

    public InputWatcher(AldeNixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both modes use the same rule: the button is enabled when the text is non-empty or
        // mediaItems does not hold exactly one entry. For example, empty text with one entry
        // disables it.
        if (activity.isEditMode) {
            //编辑模式
            activity.binding.postButton.setEnabled(!s.toString().isEmpty() || activity.mediaItems.size() != 1);
        } else {
            //新增模式
            activity.binding.postButton.setEnabled(!s.toString().isEmpty() || activity.mediaItems.size() != 1);

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
