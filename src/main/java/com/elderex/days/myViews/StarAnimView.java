package com.elderex.days.myViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Celebration stars: prepare() bursts them from the centre, they fall and fade. While running,
 * a faded star is thrown again; after setRunning(false) the last ones fade and the animation ends.
 */
public class StarAnimView extends View {
    private static final int COUNT = 40;
    private static final int[] COLORS = {0xFFFFE19B, 0xFFFFC107, 0xFFFF8A65, 0xFFFFFFFF};
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] vx = new float[COUNT];
    private final float[] vy = new float[COUNT];
    private final float[] life = new float[COUNT];
    private final float[] size = new float[COUNT];
    private final int[] color = new int[COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final Random random = new Random();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private boolean running;
    private long lastTime;

    public StarAnimView(Context context) {
        this(context, null);
    }

    public StarAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A five-pointed star of radius 1, scaled per star when drawn.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? 1f : 0.45f;
            if (i == 0) {
                star.moveTo((float) Math.cos(a) * r, (float) Math.sin(a) * r);
            } else {
                star.lineTo((float) Math.cos(a) * r, (float) Math.sin(a) * r);
            }
        }
        star.close();
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> step());
    }

    public void reset() {
        animator.cancel();
        for (int i = 0; i < COUNT; i++) {
            life[i] = 0;
        }
        invalidate();
    }

    public void prepare() {
        for (int i = 0; i < COUNT; i++) {
            throwStar(i);
        }
    }

    public void startAnim() {
        if (!animator.isStarted()) {
            lastTime = 0;
            animator.start();
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    private void throwStar(int i) {
        float density = getResources().getDisplayMetrics().density;
        double angle = random.nextDouble() * Math.PI * 2;
        float speed = (150 + random.nextFloat() * 350) * density;
        x[i] = getWidth() / 2f;
        y[i] = getHeight() / 2f;
        vx[i] = (float) Math.cos(angle) * speed;
        vy[i] = (float) Math.sin(angle) * speed - 200 * density;
        life[i] = 1f;
        size[i] = (4 + random.nextFloat() * 8) * density;
        color[i] = COLORS[random.nextInt(COLORS.length)];
    }

    private void step() {
        long now = SystemClock.uptimeMillis();
        float dt = lastTime == 0 ? 0.016f : Math.max(0f, Math.min((now - lastTime) / 1000f, 0.05f));
        lastTime = now;
        float gravity = 600 * getResources().getDisplayMetrics().density;
        boolean alive = false;
        for (int i = 0; i < COUNT; i++) {
            if (life[i] <= 0) {
                continue;
            }
            vy[i] += gravity * dt;
            x[i] += vx[i] * dt;
            y[i] += vy[i] * dt;
            life[i] -= dt / 1.5f;
            if (life[i] <= 0 && running) {
                throwStar(i);
            }
            alive |= life[i] > 0;
        }
        if (!alive) {
            animator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            if (life[i] <= 0) {
                continue;
            }
            paint.setColor(color[i]);
            paint.setAlpha((int) (255 * Math.min(1f, life[i])));
            canvas.save();
            canvas.translate(x[i], y[i]);
            canvas.rotate(life[i] * 360);
            canvas.scale(size[i], size[i]);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }
}
