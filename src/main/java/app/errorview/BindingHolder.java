package app.errorview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.StateViewBinding;

import com.elderex.days.R;

public final class BindingHolder extends StateViewBinding {

    public final View root;

    public BindingHolder(View root) {
        this.root = root;
        this.layout = (ConstraintLayout) root;
        this.retryButton = root.findViewById(R.id.retry_button);
    }

    public static BindingHolder bind(View rootView) {
        return new BindingHolder(rootView);
    }
}
