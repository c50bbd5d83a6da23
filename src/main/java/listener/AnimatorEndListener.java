package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.elderex.days.R;
import com.elderex.days.dayControll.addDayActivity;
import com.tencent.mmkv.MMKV;

/**
 * End of the closing reveal: hides the root and finishes the screen.
 */
public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final addDayActivity activity;

    public AnimatorEndListener(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.rootLayout.setVisibility(View.INVISIBLE);
        activity.finish();
        if (MMKV.defaultMMKV().decodeBool("activity_animal", false)) {
            activity.overridePendingTransition(0, R.anim.activity_close_collection);
        }
    }
}
