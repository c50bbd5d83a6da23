/*
 * Runnable posted by the main screen that does one of three UI jobs, chosen by kind. Kind 0 fades
 * the floating action button in over 400 ms, and once the fade ends the day list is hidden. Kind 1
 * refreshes or removes the second row of the day list. Any other kind inflates the dialog_good_job
 * layout and checks that each required child view exists. It then loads the saved header image,
 * tints the backgrounds and button with the theme colour, and sizes and places the window before
 * showing it.
 */
package app.events2;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;
import app.actions.DialogActionClickListener;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;
import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.graphics.DrawableUtils;
import display.DisplayUtil;
import ui.ColorProvider;
import common.ColorStates;
import app.ui.DialogDismissHandler;

public final class DelayedUiTask implements Runnable {
    /**
     * Picks the branch in run: 0, 1, or any other value for the dialog.
     */
    public final int kind;
    public final MainActivity activity;

    public DelayedUiTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity activity = this.activity;
                ObjectAnimator animator = ObjectAnimator.ofFloat(activity.binding.fab, "alpha", 0.0f, 1.0f);
                animator.setDuration(400L);
                animator.start();
                animator.addListener(new ShowListListener(activity));
                // The fade starts from alpha 0, so making the button visible here shows it from
                // transparent instead of at once.
                activity.binding.fab.setVisibility(View.VISIBLE);
                break;
            case 1:
                MainActivity activity2 = this.activity;
                // When a header item exists, row 1 is only rebound in place.
                if (activity2.headerItem != null) {
                    activity2.dayAdapter.notifyItemChanged(1);
                } else if (activity2.itemList.size() > 1 && activity2.itemList.get(1).getItemType() == 4) {
                    activity2.dayList.remove(1);
                    activity2.dayAdapter.notifyItemRemoved(1);
                    // Rebinds the rows from index 1 on so they pick up their shifted positions
                    // after the removal.
                    activity2.dayAdapter.notifyItemRangeChanged(1, activity2.dayList.size());
                }
                break;
            // Every kind other than 0 and 1 shows the dialog.
            default:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.DEFAULT_MODE;
                Objects.requireNonNull(mainActivity);
                // The dialog takes its theme from R.style.Dialog, and its content view is set on
                // the window later, after show().
                Dialog dialog = new AlertDialog.Builder(mainActivity, R.style.Dialog).create();
                // Inflated with no parent and not attached, so the root stays free to become the
                // window's content below.
                View rootBinding = mainActivity.getLayoutInflater().inflate(R.layout.dialog_good_job, null, false);
                // Holds the id being looked up so a missing view can be reported
                int contentId = R.id.button_confirm;
                // Each required child is looked up in turn, and contentId is updated before each
                // lookup; if one is missing, the code after the nested checks reports that exact
                // id.
                MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(rootBinding, R.id.button_confirm);
                if (button != null) {
                    contentId = R.id.cover;
                    View cover = ViewFinder.findChildViewById(rootBinding, R.id.cover);
                    if (cover != null) {
                        contentId = R.id.imageView40;
                        // Some lookups only confirm that the layout contains the view, and the
                        // views needed later are kept in locals.
                        if ((ImageView) ViewFinder.findChildViewById(rootBinding, R.id.imageView40) != null) {
                            contentId = R.id.img;
                            ImageView img = (ImageView) ViewFinder.findChildViewById(rootBinding, R.id.img);
                            if (img != null) {
                                contentId = R.id.layout_star;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(rootBinding, R.id.layout_star) != null) {
                                    contentId = R.id.new_layout;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(rootBinding, R.id.new_layout) != null) {
                                        contentId = R.id.textView62;
                                        if ((TextView) ViewFinder.findChildViewById(rootBinding, R.id.textView62) != null) {
                                            contentId = R.id.textView68;
                                            if ((TextView) ViewFinder.findChildViewById(rootBinding, R.id.textView68) != null) {
                                                contentId = R.id.view21;
                                                View background = ViewFinder.findChildViewById(rootBinding, R.id.view21);
                                                if (background != null) {
                                                    // Reaching this point means all eight lookups
                                                    // succeeded; the cast requires the layout's top
                                                    // element to be a ConstraintLayout.
                                                    ConstraintLayout root = (ConstraintLayout) rootBinding;
                                                    // Loads the path saved under "header_img" into img
                                                    // with a circular crop; when nothing is stored, the
                                                    // literal "null" is passed to Glide.
                                                    com.bumptech.glide.Glide.with(mainActivity).load(MMKV.defaultMMKV().decodeString("header_img", "null"))
                                                            .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(img);
                                                    Drawable drawable = mainActivity.getDrawable(R.drawable.cricle_pay);
                                                    // The copy is tinted separately and goes on the
                                                    // cover, while the original drawable becomes the
                                                    // background of view21.
                                                    Drawable drawable2 = DrawableUtils.copy(drawable);
                                                    drawable.setTint(ColorProvider.getThemeColor());
                                                    drawable2.setTint(ColorProvider.getThemeColor());
                                                    background.setBackground(drawable);
                                                    cover.setBackground(drawable2);
                                                    button.setTextColor(ColorProvider.getThemeColor());
                                                    // The same theme colour fills all four slots of
                                                    // ColorStates.create, so the stroke colour does not
                                                    // vary with the button's state.
                                                    button.setStrokeColor(ColorStates.create(ColorProvider.getThemeColor(), ColorProvider.getThemeColor(),
                                                            ColorProvider.getThemeColor(), ColorProvider.getThemeColor()));
                                                    // Tag 8 picks the listener's action, which receives
                                                    // both the dialog and the activity.
                                                    button.setOnClickListener(new DialogActionClickListener(dialog, mainActivity, 8));
                                                    dialog.setCanceledOnTouchOutside(true);
                                                    // Shown before the window is configured; the size,
                                                    // position and content below are applied to the
                                                    // window of the dialog that is already showing.
                                                    dialog.show();
                                                    dialog.setOnDismissListener(DialogDismissHandler.INSTANCE);
                                                    Window window = dialog.getWindow();
                                                    // Both getWindow calls return the window of the same
                                                    // dialog, so the attributes read below belong to the
                                                    // window that is animated here.
                                                    window.setWindowAnimations(R.style.dialog_anim);
                                                    Window window2 = dialog.getWindow();
                                                    Objects.requireNonNull(window2);
                                                    WindowManager.LayoutParams layoutParams = window2.getAttributes();
                                                    Display display = mainActivity.getWindowManager().getDefaultDisplay();
                                                    // Width is 400 dp unless 420 dp exceeds the screen
                                                    // width, in which case the full width is used. For
                                                    // example, if dp2px gives 1260 for 420 dp on a 1080
                                                    // px wide screen, the width becomes 1080; if it
                                                    // gives 840, the 400 dp value is kept.
                                                    int dialogWidth = DisplayUtil.dp2px(mainActivity, 400.0f);
                                                    if (DisplayUtil.dp2px(mainActivity, 420.0f) > display.getWidth()) {
                                                        dialogWidth = display.getWidth();
                                                    }
                                                    layoutParams.width = dialogWidth;
                                                    // Height is the full display height, and gravity 17
                                                    // is Gravity.CENTER (16 | 1).
                                                    layoutParams.height = display.getHeight();
                                                    window.setGravity(17);
                                                    // The window is shifted down by 40% of the display
                                                    // height, so a 2400 px tall display gives y = 960.
                                                    layoutParams.y = (int) (display.getHeight() * 0.4d);
                                                    window.setAttributes(layoutParams);
                                                    // The content view is set last, on the window
                                                    // itself, after its size and position are applied.
                                                    window.setContentView(root);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; contentId then holds the first missing
                // id, and its resource name goes into the exception message.
                String resourceName = rootBinding.getResources().getResourceName(contentId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
