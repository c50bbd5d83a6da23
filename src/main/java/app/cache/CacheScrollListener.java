package app.cache;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;

/**
 * Fades the top bar during over-scroll and scrolling. Once the scroll passes thresholdPx it
 * switches from the text view to the cards.
 */
public final class CacheScrollListener implements SpringBackLayout.SpringBackListener, NestedScrollView.OnScrollChangeListener {
   public final cacheSettingActivity activity;

   public CacheScrollListener(final cacheSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationProgress(double offset, float velocity) {
      // Offsets after scaling above 1 hide the bar. Otherwise alpha is 1 - 2 * offset. Example:
      // raw 0.05 becomes 0.25, giving alpha 0.5.
      offset *= 5.0;
      int state = cacheSettingActivity.DEFAULT_STATE;
      if (velocity != 0.0F && this.activity.cleanStep <= 50 && (float)offset != 1.0F && (float)offset != 5.0F) {
         if ((float)offset > 1.0F) {
            this.activity.binding.layoutTop.setAlpha(0.0F);
            this.activity.binding.shapeLayoutBackBtn.setAlpha(0.0F);
            return;
         }

         this.activity.binding.layoutTop.setAlpha(1.0F - 2.0F * ((float)offset * 1.0F));
         this.activity.binding.shapeLayoutBackBtn.setAlpha(1.0F - 2.0F * ((float)offset * 1.0F));
      }

   }

   @Override
   public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      int delta = scrollY - oldScrollY;
      // Running sum of scroll deltas. It matches the true position only if every change reaches
      // this listener.
      this.activity.cleanStep = this.activity.cleanStep + delta;
      int threshold = this.activity.thresholdPx;
      if (this.activity.cleanStep > threshold) {
         this.activity.binding.layoutTop.setAlpha(0.0F);
         // isCleaning records which state is showing. Returning here avoids restarting the
         // animation while the state is unchanged.
         if (this.activity.isCleaning) {
            return;
         }

         if (this.activity.animator != null) {
            this.activity.animator.cancel();
         }

         this.activity.binding.textView.setAlpha(1.0F);
         this.activity.binding.textView.setVisibility(View.VISIBLE);
         this.activity.isCleaning = true;
         this.activity.animator = ObjectAnimator.ofFloat(this.activity.binding.layoutCards, "alpha", new float[]{0.0F, 1.0F});
      } else {
         // Example: threshold 200 and scrollY 50 give 1 - 0.25 * 2 = 0.5.
         this.activity.binding.layoutTop.setAlpha(1.0F - (float)scrollY / threshold * 2.0F);
         if (!this.activity.isCleaning) {
            return;
         }

         if (this.activity.animator != null) {
            this.activity.animator.cancel();
         }

         this.activity.isCleaning = false;
         TextView textView = this.activity.binding.textView;
         this.activity.animator = ObjectAnimator.ofFloat(textView, "alpha", new float[]{textView.getAlpha(), 0.0F});
      }

      // Reached only when the state has just switched; both branches have assigned a new animator.
      this.activity.animator.setDuration(200L);
      this.activity.animator.start();
   }
}
