package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The drawer dialog's views under the names its click listeners use (DrawerDialogBinding fills them).
 */
public class ShareViewHolder {

    public TextView firstTitle;

    public TextView secondTitle;

    public View firstCheck;

    public View secondCheck;

    public ImageView firstIcon;

    public ImageView secondIcon;

    public TextView primaryText;

    public TextView secondaryText;

    public ImageView accentImage;

    public ImageView toolbarImage;

    public View optionsLayout;

    public View resultLayout;

    public TextView titleText;

    public TextView yearsText;

    public ImageView coverImage;

    public View skeletonTitle;

    public View skeletonSubtitle;

    public View skeletonImage;
}
