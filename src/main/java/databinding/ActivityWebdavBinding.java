package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActivityWebdavBinding {

    public final ConstraintLayout root;

    public final ImageView buttonBack;

    public final ImageView buttonMenu;

    public final MaterialButton buttonSycnData;

    public final MaterialButton buttonUpload;

    public final TextView date;

    public final Object icon;

    public final TextView title;

    public ActivityWebdavBinding(ConstraintLayout root, ImageView buttonBack, ImageView buttonMenu, MaterialButton buttonSycnData, MaterialButton buttonUpload, TextView date, ImageView icon, TextView title) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.buttonMenu = buttonMenu;
        this.buttonSycnData = buttonSycnData;
        this.buttonUpload = buttonUpload;
        this.date = date;
        this.icon = icon;
        this.title = title;
    }
}
