package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ActivityShareBinding {

    public final ConstraintLayout root;

    public final View background;

    public final View colorOverlay;

    public final View colorPreview;

    public final MaterialButton buttonAdd;

    public final MaterialButton iconButton;

    public final MaterialButton buttonTips;

    public final MaterialButton textButton;

    public final FragmentContainerView fragmentContainerView;

    public final RecyclerView recyclerView;

    public ActivityShareBinding(ConstraintLayout root, View background, MaterialButton buttonAdd, MaterialButton buttonTips, FragmentContainerView fragmentContainerView, RecyclerView recyclerView) {
        this.root = root;
        this.background = background;
        this.colorOverlay = background;
        this.colorPreview = background;
        this.buttonAdd = buttonAdd;
        this.iconButton = buttonAdd;
        this.buttonTips = buttonTips;
        this.textButton = buttonTips;
        this.fragmentContainerView = fragmentContainerView;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
