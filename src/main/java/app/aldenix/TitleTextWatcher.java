package app.aldenix;

import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public class TitleTextWatcher implements TextWatcher {
    public final AldeNixActivity_shortcut activity;

    public TitleTextWatcher(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.activity.isEditMode) {
            // Sending is enabled when the text is non-empty or picItems does not have size 1.
            // Empty text with only one item disables it, and both branches apply this same rule.
            this.activity.binding.buttonSend.setEnabled(!charSequence.toString().isEmpty() || this.activity.picItems.size() != 1);
        } else {
            this.activity.binding.buttonSend.setEnabled(!charSequence.toString().isEmpty() || this.activity.picItems.size() != 1);
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }
}
