package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * Keeps only the four radio buttons, the scroll and spring containers, the titles and the toolbar.
 * Code needing a label, option, card, icon or divider must look it up from root.
 */
public final class CardSettingBinding {
   public final ConstraintLayout root;
   public final ConstraintLayout container;
   public final RadioButton firstRadio;
   public final RadioButton secondRadio;
   public final RadioButton thirdRadio;
   public final RadioButton fourthRadio;
   public final NestedScrollView scrollView;
   public final SpringBackLayout springLayout;
   public final TextView titleView;
   public final TextView subtitleView;
   public final ConstraintLayout toolbar;

   /**
    * Many neighbouring parameters share a type, so a swapped argument still compiles. Callers must
    * keep this exact order.
    */
   public CardSettingBinding(ConstraintLayout root, ConstraintLayout container, ImageView iconView, CardView cardView, ConstraintLayout cardLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, View divider, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio, NestedScrollView scrollView, SpringBackLayout springLayout, TextView firstOption, TextView secondOption, TextView thirdOption, TextView fourthOption, TextView fifthOption, TextView titleView, TextView subtitleView, ConstraintLayout toolbar, View bottomDivider) {
      this.root = root;
      this.container = container;
      this.firstRadio = firstRadio;
      this.secondRadio = secondRadio;
      this.thirdRadio = thirdRadio;
      this.fourthRadio = fourthRadio;
      this.scrollView = scrollView;
      this.springLayout = springLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.toolbar = toolbar;
   }
}
