package ya;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elderex.days.timeLapses.timeLapsesActivity;

/**
 * Loaded cover picture of timeLapsesActivity: shown as the header background.
 */
public class TimeLapsesCoverListener extends CustomTarget<Bitmap> {
    public final timeLapsesActivity activity;

    public TimeLapsesCoverListener(timeLapsesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        activity.binding.cover.setBackground(new BitmapDrawable(activity.getResources(), resource));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
