package com.elderex.days.myViews.particleView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/** Particles drifting outwards from a circle; animator runs while the view is attached. */
public class ParticleCircleView extends View {
    private static final int COUNT = 60;
    public ValueAnimator animator;
    private final float[] angles = new float[COUNT];
    private final float[] speeds = new float[COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float phase;

    public ParticleCircleView(Context context) {
        this(context, null);
    }

    public ParticleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        Random random = new Random();
        for (int i = 0; i < COUNT; i++) {
            angles[i] = (float) (random.nextFloat() * Math.PI * 2);
            speeds[i] = 0.3f + random.nextFloat() * 0.7f;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(4000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) / 2f;
        float dot = 2 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            float t = (phase * speeds[i]) % 1f;
            float r = radius + t * radius;
            paint.setAlpha((int) (255 * (1 - t)));
            canvas.drawCircle(cx + (float) Math.cos(angles[i]) * r, cy + (float) Math.sin(angles[i]) * r, dot, paint);
        }
    }
}
