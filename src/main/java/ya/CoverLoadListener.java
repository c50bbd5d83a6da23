package ya;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elderex.days.timeLapses.SetBirthActivity;

/**
 * Loaded cover picture of SetBirthActivity: shown as the header background.
 */
public class CoverLoadListener extends CustomTarget<Bitmap> {
    public final SetBirthActivity activity;

    public CoverLoadListener(SetBirthActivity activity) {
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
