/*
 * Confirms the welcome prompt only when its checkbox is ticked. It then hides the target view,
 * calls onWelcomeAccepted on MainActivity, posts a delayed UI task, stores false under the
 * "wellcome" MMKV key and dismisses the shared dialog. An unticked box instead shakes the given
 * view.
 */
package app.click2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import com.elderex.days.R;
import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import app.events2.DelayedUiTask;


import java.util.Objects;

public final class WelcomeConfirmClickListener implements
        View.OnClickListener {
    public final CheckBox checkBox;

    public final DialogHolder.DialogListener dialogState;
    public final Context context;

    public final View view;

    @Override
    public final void onClick(View v) {
        CheckBox checkBox = this.checkBox;
        DialogHolder.DialogListener dialogState =
                this.dialogState;
        Context context = this.context;
        View view = this.view;

        // 检查勾选框是否被选中
        if (checkBox.isChecked()) {
            // 勾选框已选中
            app.action.PendingAction helper = (app.action.PendingAction) dialogState;
            MainActivity activity =
                    (MainActivity) helper.activity;
            View targetView = helper.view;
            Objects.requireNonNull(activity);
            targetView.setVisibility(View.GONE);
            activity.onWelcomeAccepted();
            // A DelayedUiTask with code 0 runs 300 ms later on the activity handler, after
            // onWelcomeAccepted has returned.
            activity.handler.postDelayed(new DelayedUiTask(activity, 0), 300);
            MMKV.defaultMMKV().encode("wellcome", false);
            // DialogHolder.dialog must have been assigned before this click.
            DialogHolder.dialog.dismiss();
        } else {
            // 勾选框未选中，添加抖动效果
            Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
            view.startAnimation(shakeAnimation);
        }
    }

    public WelcomeConfirmClickListener(CheckBox checkBox, DialogHolder.DialogListener dialogState, Context context, View view) {
        this.checkBox = checkBox;
        this.dialogState = dialogState;
        this.context = context;
        this.view = view;

    }
}
