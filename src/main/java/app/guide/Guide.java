package app.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.MultiClickListener;

/**
 * A shown guide prompt: over the screen it marks the target view and shows the title and message
 * on the coloured background. A tap on the target is passed on to it and finishes the guide; a tap
 * elsewhere or the back key closes it when the options allow. The listener is told each step:
 * 3 target tapped, 4 finished, 6 dismissed, 8 tapped beside the target, 9 ended from outside,
 * 10 back key.
 */
public class Guide {

    public interface OnStepListener {
        void onGuideStep(Guide guide, int step);
    }

    /** The step a tap on the target completes: its options (with the target) and its guide. */
    public static class GuideStep {
        public final GuideOptions currentBean;
        public final Guide controller;

        public GuideStep(Guide controller) {
            this.controller = controller;
            this.currentBean = controller.options;
        }
    }

    public final GuideOptions options;
    public final Dialog dialog;

    public Guide(GuideOptions options) {
        this.options = options;
        Activity activity = options.activity;
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (Guide.this.options.cancelable) {
                    setStep(10);
                    Guide.this.dismiss();
                }
            }
        };
        dialog.setCancelable(false);
        dialog.setContentView(new GuideView(activity));
    }

    public void show() {
        dialog.show();
    }

    /** Tells the listener, if any, that the guide reached this step. */
    public void setStep(int step) {
        if (options.listener != null) {
            options.listener.onGuideStep(this, step);
        }
    }

    /** The target was tapped: the guide is done. */
    public void next() {
        setStep(3);
        finish();
    }

    public void finish() {
        close(4);
    }

    public void dismiss() {
        close(6);
    }

    private void close(int step) {
        if (dialog.isShowing()) {
            dialog.dismiss();
            setStep(step);
        }
    }

    /** Draws the backdrop, the marked target and the texts, and takes the taps. */
    public class GuideView extends FrameLayout {
        public final float density;
        public final LinearLayout texts;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF target = new RectF();
        public final RectF focal = new RectF();
        public final RectF backdrop = new RectF();

        public GuideView(Context context) {
            super(context);
            setWillNotDraw(false);
            density = context.getResources().getDisplayMetrics().density;
            texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(text(context, options.title, 20, Color.WHITE, Typeface.DEFAULT_BOLD));
            texts.addView(text(context, options.message != null ? options.message : options.description, 16, 0xDDFFFFFF, Typeface.DEFAULT));
            addView(texts, new FrameLayout.LayoutParams(-2, -2));
        }

        private TextView text(Context context, String value, int size, int color, Typeface typeface) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(size);
            view.setTextColor(color);
            view.setTypeface(typeface);
            view.setMaxWidth((int) (320 * density));
            return view;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View clickView = options.clickView;
            int[] at = new int[2];
            int[] own = new int[2];
            clickView.getLocationOnScreen(at);
            getLocationOnScreen(own);
            target.set(at[0] - own[0], at[1] - own[1], at[0] - own[0] + clickView.getWidth(), at[1] - own[1] + clickView.getHeight());
            float pad = 8 * density;
            if (options.highlightLocation != null) {
                focal.set(options.highlightLocation.bounds(target, pad));
            } else {
                float radius = Math.max(target.width(), target.height()) / 2 + pad;
                focal.set(target.centerX() - radius, target.centerY() - radius, target.centerX() + radius, target.centerY() + radius);
            }
            // The texts go below a target in the upper half of the screen, else above it.
            float margin = 16 * density;
            float x = Math.max(margin, Math.min(focal.left, getWidth() - texts.getWidth() - margin));
            float y = focal.centerY() < getHeight() / 2f ? focal.bottom + margin : focal.top - margin - texts.getHeight();
            texts.setX(x);
            texts.setY(y);
            backdrop.set(Math.min(focal.left, x) - margin, Math.min(focal.top, y) - margin,
                    Math.max(focal.right, x + texts.getWidth()) + margin, Math.max(focal.bottom, y + texts.getHeight()) + margin);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(options.backgroundColor);
            paint.setAlpha(244);
            if (options.background != null) {
                options.background.draw(canvas, backdrop, 12 * density, paint);
            } else {
                canvas.drawCircle(backdrop.centerX(), backdrop.centerY(), (float) Math.hypot(backdrop.width(), backdrop.height()) / 2, paint);
            }
            paint.setColor(Color.WHITE);
            if (options.highlightLocation != null) {
                options.highlightLocation.draw(canvas, focal, 8 * density, paint);
            } else {
                canvas.drawCircle(focal.centerX(), focal.centerY(), focal.width() / 2, paint);
            }
            // The target itself shows through the mark.
            canvas.save();
            canvas.translate(target.left, target.top);
            options.clickView.draw(canvas);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (focal.contains(event.getX(), event.getY())) {
                    // MultiClickListener's guide branch passes the tap on and finishes the step.
                    new MultiClickListener(new GuideStep(Guide.this), -1).onClick(this);
                } else if (options.cancelable) {
                    setStep(8);
                    dismiss();
                }
            }
            return true;
        }
    }
}
