/*
 * Renders the activity's pager into an ARGB_8888 bitmap of its measured size on a worker thread,
 * then posts a DispatchRunnable carrying that bitmap and code 7 to the activity's handler, so the
 * result is handled on the handler's thread.
 */
package com.elderex.days.festivals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.viewpager2.widget.ViewPager2;

import player.codec.DispatchRunnable;

public class BitmapCaptureThread extends Thread {

    public final festivalDetailsActivity activity;

    public BitmapCaptureThread(festivalDetailsActivity festivalDetailsActivity) {
        this.activity = festivalDetailsActivity;
    }

    @Override
    public void run() {
        super.run();
        // 耗时操作
        Bitmap bitmap = Bitmap.createBitmap(((ViewPager2) activity.binding.viewPager).getMeasuredWidth(),
                ((ViewPager2) activity.binding.viewPager).getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        // The bitmap takes the pager's measured width and height, and createBitmap throws
        // IllegalArgumentException if either is zero, as it is before the first layout.
        Canvas canvas = new Canvas(bitmap);
        ((ViewPager2) activity.binding.viewPager).draw(canvas);

        // UI操作
        activity.handler.post(new DispatchRunnable(this, bitmap, 7));
    }

}
