// Stand-in for the GestureLock module's com.example.gesturelock.GestureUnlock (a local sample module): a 3x3
// pattern lock. The drawn pattern is the string of the touched dots (0-8, row by row). In set-up mode it is
// reported through onGestureSet; otherwise it is compared with the default key (onGestureChecked or
// onGestureFailed).
package com.example.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureUnlock extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private boolean setUp;
    private String defaultKey = "";
    private IGestureListener listener;
    private float touchX;
    private float touchY;
    private boolean failed;

    public GestureUnlock(Context context) {
        this(context, null);
    }

    public GestureUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setSetUp(boolean setUp) {
        this.setUp = setUp;
    }

    public void setDefaultKey(String defaultKey) {
        this.defaultKey = defaultKey == null ? "" : defaultKey;
    }

    public void setIGestureListener(IGestureListener listener) {
        this.listener = listener;
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        return (getWidth() - cell() * 3) / 2 + cell() * (dot % 3 + 0.5f);
    }

    private float centerY(int dot) {
        return (getHeight() - cell() * 3) / 2 + cell() * (dot / 3 + 0.5f);
    }

    /** The dot whose touch circle holds the point, or -1. */
    private int dotAt(float x, float y) {
        float radius = cell() * 0.3f;
        for (int dot = 0; dot < 9; dot++) {
            float dx = x - centerX(dot);
            float dy = y - centerY(dot);
            if (dx * dx + dy * dy <= radius * radius) {
                return dot;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                failed = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the first dot may be under the finger
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(touchX, touchY);
                if (dot >= 0 && !path.contains(dot)) {
                    path.add(dot);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishPattern();
                break;
        }
        invalidate();
        return true;
    }

    private void finishPattern() {
        if (path.isEmpty()) {
            return;
        }
        StringBuilder key = new StringBuilder();
        for (int dot : path) {
            key.append(dot);
        }
        String password = key.toString();
        if (setUp) {
            if (listener != null) {
                listener.onGestureSet(password);
            }
        } else if (password.equals(defaultKey)) {
            if (listener != null) {
                listener.onGestureChecked(password);
            }
        } else {
            failed = true;
            if (listener != null) {
                listener.onGestureFailed(password);
            }
        }
        if (!failed) {
            path.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = failed ? Color.RED : 0xFF5C9EFF;
        float radius = cell() * 0.12f;
        for (int dot = 0; dot < 9; dot++) {
            paint.setStyle(path.contains(dot) ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(path.contains(dot) ? color : Color.GRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), radius, paint);
        }
        paint.setColor(color);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), paint);
        }
    }
}
