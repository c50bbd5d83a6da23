package com.elderex.days.myViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView that can draw a mark (e.g. the video play icon) in its centre over the picture. */
public class CenterImage extends AppCompatImageView {
    private Bitmap centerImage;
    private boolean showCenter;

    public CenterImage(Context context) {
        super(context);
    }

    public CenterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterImage(Bitmap bitmap, boolean show) {
        this.centerImage = bitmap;
        this.showCenter = show;
        invalidate();
    }

    public void setVideoMark(Bitmap bitmap, boolean isVideo) {
        setCenterImage(bitmap, isVideo);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showCenter && centerImage != null) {
            canvas.drawBitmap(centerImage, (getWidth() - centerImage.getWidth()) / 2f,
                    (getHeight() - centerImage.getHeight()) / 2f, null);
        }
    }
}
