package com.elderex.days.myViews.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/** Analog clock showing the current time, redrawn every second. */
public class ClockView extends View {
    protected final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 1000);
        }
    };

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(2 * density);
        handPaint.setStrokeWidth(3 * density);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setStrokeWidth(density);
        setColors(Color.DKGRAY, Color.BLACK, Color.RED);
    }

    protected void setColors(int face, int hands, int second) {
        facePaint.setColor(face);
        handPaint.setColor(hands);
        secondPaint.setColor(second);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - facePaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, facePaint);
        for (int i = 0; i < 12; i++) {
            double a = Math.PI * 2 * i / 12;
            canvas.drawLine(cx + (float) Math.sin(a) * r * 0.9f, cy - (float) Math.cos(a) * r * 0.9f,
                    cx + (float) Math.sin(a) * r, cy - (float) Math.cos(a) * r, facePaint);
        }
        Calendar now = Calendar.getInstance();
        int second = now.get(Calendar.SECOND);
        float minute = now.get(Calendar.MINUTE) + second / 60f;
        float hour = now.get(Calendar.HOUR) + minute / 60f;
        drawHand(canvas, cx, cy, hour / 12f, r * 0.5f, handPaint);
        drawHand(canvas, cx, cy, minute / 60f, r * 0.75f, handPaint);
        drawHand(canvas, cx, cy, second / 60f, r * 0.85f, secondPaint);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float turn, float length, Paint paint) {
        double a = Math.PI * 2 * turn;
        canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * length, cy - (float) Math.cos(a) * length, paint);
    }
}
