package festivalutils;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import android.widget.TextView;

import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalDetailsActivity;

import display.DisplayUtil;

/**
 * Page change of the festival details: the shown festival, its colour and the page counter follow.
 */
public class FestivalPageCallback extends ViewPager2.OnPageChangeCallback {
    public final festivalDetailsActivity activity;

    public FestivalPageCallback(festivalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        festival item = DisplayUtil.festivalList.get(position);
        activity.currentPosition = position;
        activity.currentFestival = item;
        activity.currentColor = item.getColor();
        ((CardView) activity.binding.e).setCardBackgroundColor(item.getColor());
        ((TextView) activity.binding.f).setText((position + 1) + "/" + DisplayUtil.festivalList.size());
    }
}
