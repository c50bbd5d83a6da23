package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ItemEmojiDownloadBinding {

    public final ConstraintLayout root;

    public final MaterialButton button;

    public final MaterialButton actionButton;

    public final MaterialButton downloadButton;

    public final View divider12;

    public final ImageView imageView42;

    public final ImageView icon;

    public final ConstraintLayout itemLayout;

    public final TextView size;

    public final TextView sizeText;

    public final TextView progressText;

    public final TextView statusText;

    public final TextView title;

    public final TextView titleText;

    public ItemEmojiDownloadBinding(ConstraintLayout root, MaterialButton button, View divider12, ImageView imageView42, ConstraintLayout itemLayout, TextView size, TextView title) {
        this.root = root;
        this.button = button;
        this.actionButton = button;
        this.downloadButton = button;
        this.divider12 = divider12;
        this.imageView42 = imageView42;
        this.icon = imageView42;
        this.itemLayout = itemLayout;
        this.size = size;
        this.sizeText = size;
        this.progressText = size;
        this.statusText = size;
        this.title = title;
        this.titleText = title;
    }
}
