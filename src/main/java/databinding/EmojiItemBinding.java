package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmojiItemBinding {

    public final ConstraintLayout root;

    public final TextView emoji;

    public final TextView emojiView;

    public final View icon;

    public final Object starBackground;

    public final ImageView imageView40;

    public final Object actionView;

    public final ConstraintLayout layoutContent;

    public final ConstraintLayout layoutStar;

    public final View view2;

    public EmojiItemBinding(ConstraintLayout root, TextView emoji, View icon, ImageView imageView40, ConstraintLayout actionView, ConstraintLayout layoutContent, ConstraintLayout layoutStar, View view2) {
        this.root = root;
        this.emoji = emoji;
        this.emojiView = emoji;
        this.icon = icon;
        this.starBackground = icon;
        this.imageView40 = imageView40;
        this.actionView = actionView;
        this.layoutContent = layoutContent;
        this.layoutStar = layoutStar;
        this.view2 = view2;
    }
}
