package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class DialogEmojiChooseBinding {

    public final ConstraintLayout root;

    public final MaterialButton buttonConfirm;

    public final ImageView buttonRefresh;

    public final TextView emoji;

    public final ConstraintLayout newLayout;

    public final TextView title;

    public final Object titleEmoji;

    public DialogEmojiChooseBinding(ConstraintLayout root, MaterialButton buttonConfirm, ImageView buttonRefresh, TextView emoji, ConstraintLayout newLayout, TextView title, TextView titleEmoji) {
        this.root = root;
        this.buttonConfirm = buttonConfirm;
        this.buttonRefresh = buttonRefresh;
        this.emoji = emoji;
        this.newLayout = newLayout;
        this.title = title;
        this.titleEmoji = titleEmoji;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
