package ya;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elderex.days.R;

/**
 * Loaded cover picture of SetBirthActivity and timeLapsesActivity: shown as the background of
 * the screen's cover view.
 */
public class CoverLoadListener extends CustomTarget<Bitmap> {
    public final Activity activity;

    public CoverLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        activity.findViewById(R.id.cover).setBackground(new BitmapDrawable(activity.getResources(), resource));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
