package popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Magnifier;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.activityresult.CallbackDispatcher2;
import app.aldenix.TouchActionListener;
import app.events2.LongPressActionListener;

/**
 * Text selection on a TextView: a long press selects (the whole text, or two characters at the
 * touch point), two handles drag the ends, and a popup shows the menu items above the selection.
 */
public class PopupController {
    public final TextView textView;
    public final View host;
    public final List<Pair<Integer, String>> menuItems;
    /** The menu actions, in the order of menuItems. */
    public final List<Builder.OnMenuClick> items;
    public final int cursorColor;
    public final float cursorSize;
    public final int selectedColor;
    public final boolean selectionEnabled;
    public final boolean magnifierShow;
    public final int popSpanCount;
    public final int popBackground;
    public Spannable spannable;
    public BackgroundColorSpan selectionSpan;
    public int selectionStart;
    public int selectionEnd;
    public int touchX;
    public int touchY;
    public boolean dragging;
    public SelectionHandle startHandle;
    public SelectionHandle endHandle;
    public PopupHolder operateWindow;
    public GestureHelper gestureHelper;
    public SelectListener selectListener;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public View.OnTouchListener touchListener;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    public interface SelectListener {
        default void onTextSelected(CharSequence text) {
        }
    }

    public static class Builder {
        public interface OnMenuClick {
            void invoke();
        }

        public final TextView textView;
        public int cursorColor;
        public float cursorSize;
        public int selectedColor;
        public boolean selectAll;
        public boolean magnifierShow;
        public boolean scrollShow;
        public boolean popOnSelect;
        public int popSpanCount;
        public int popBackground;
        public int popArrow;
        public final List<Pair<Integer, String>> menuItems = new ArrayList<>();
        public final List<OnMenuClick> menuListeners = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }
    }

    public PopupController(Builder builder) {
        textView = builder.textView;
        host = textView;
        menuItems = builder.menuItems;
        items = builder.menuListeners;
        cursorColor = builder.cursorColor;
        cursorSize = builder.cursorSize;
        selectedColor = builder.selectedColor;
        selectionEnabled = builder.selectAll;
        magnifierShow = builder.magnifierShow;
        popSpanCount = builder.popSpanCount;
        popBackground = builder.popBackground;
        textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        textView.setOnTouchListener(new TouchActionListener(this, 3));
        textView.setOnLongClickListener(new LongPressActionListener(this, 3));
        textView.setOnClickListener(v -> resetSelection());
        operateWindow = new PopupHolder();
    }

    public void setSelection(int start, int end) {
        selectionStart = Math.min(start, end);
        selectionEnd = Math.max(start, end);
        if (selectionSpan == null) {
            selectionSpan = new BackgroundColorSpan(selectedColor);
        }
        spannable.setSpan(selectionSpan, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (selectListener != null) {
            selectListener.onTextSelected(spannable.subSequence(selectionStart, selectionEnd));
        }
    }

    /** Puts the handle under its end of the selection. */
    public void showHandle(SelectionHandle handle) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return;
        }
        int offset = handle.isStart ? selectionStart : selectionEnd;
        handle.show((int) layout.getPrimaryHorizontal(offset), layout.getLineBottom(layout.getLineForOffset(offset)));
    }

    public void showMenu() {
        if (items.isEmpty()) {
            return;
        }
        operateWindow.show();
    }

    /** Removes the highlight and the handles. */
    public void hideSelection() {
        if (spannable != null && selectionSpan != null) {
            spannable.removeSpan(selectionSpan);
            selectionSpan = null;
        }
        if (startHandle != null) {
            startHandle.dismiss();
        }
        if (endHandle != null) {
            endHandle.dismiss();
        }
    }

    /** Clears the selection and closes the menu. */
    public void resetSelection() {
        hideSelection();
        operateWindow.dismiss();
    }

    /** Ends the selection for good (the view left its window). */
    public void destroy() {
        resetSelection();
        textView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        textView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    private int[] textOrigin() {
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        location[0] += textView.getTotalPaddingLeft() - textView.getScrollX();
        location[1] += textView.getTotalPaddingTop() - textView.getScrollY();
        return location;
    }

    /** Moves a dragged handle's end of the selection to the touched character, with a magnifier. */
    public class GestureHelper {
        public final Magnifier magnifier;

        public GestureHelper(View host) {
            magnifier = magnifierShow && Build.VERSION.SDK_INT >= 28 ? new Magnifier(host) : null;
        }

        public void drag(SelectionHandle handle, float x, float y) {
            Layout layout = textView.getLayout();
            if (layout == null || spannable == null) {
                return;
            }
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) y), x);
            int start = handle.isStart ? offset : selectionStart;
            int end = handle.isStart ? selectionEnd : offset;
            if (start >= end) {
                return;
            }
            setSelection(start, end);
            showHandle(handle);
            if (magnifier != null) {
                magnifier.show(x + textView.getTotalPaddingLeft(), y + textView.getTotalPaddingTop());
            }
        }

        public void end() {
            if (magnifier != null) {
                magnifier.dismiss();
            }
        }
    }

    /** A round handle below one end of the selection, shown in its own window. */
    public class SelectionHandle extends View {
        public final boolean isStart;
        public final PopupWindow window;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SelectionHandle(boolean isStart) {
            super(textView.getContext());
            this.isStart = isStart;
            size = (int) (cursorSize * getResources().getDisplayMetrics().density);
            paint.setColor(cursorColor);
            window = new PopupWindow(this, size, size);
            window.setClippingEnabled(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            // The corner pointing at the text is square.
            canvas.drawRect(isStart ? r : 0, 0, isStart ? size : r, r, paint);
        }

        public void show(int x, int y) {
            int[] origin = textOrigin();
            int left = origin[0] + x - (isStart ? size : 0);
            int top = origin[1] + y;
            if (window.isShowing()) {
                window.update(left, top, -1, -1);
            } else {
                window.showAtLocation(textView, Gravity.NO_GRAVITY, left, top);
            }
        }

        public void dismiss() {
            window.dismiss();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (gestureHelper == null) {
                gestureHelper = new GestureHelper(host);
            }
            int[] origin = textOrigin();
            int[] root = new int[2];
            textView.getRootView().getLocationOnScreen(root);
            float x = event.getRawX() - root[0] - origin[0];
            float y = event.getRawY() - root[1] - origin[1] - size;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    operateWindow.dismiss();
                    break;
                case MotionEvent.ACTION_MOVE:
                    gestureHelper.drag(this, x, y);
                    break;
                default:
                    dragging = false;
                    gestureHelper.end();
                    showMenu();
                    break;
            }
            return true;
        }
    }

    /** The menu window above the selection. */
    public class PopupHolder {
        public final PopupController controller = PopupController.this;
        public final PopupWindow window;

        public PopupHolder() {
            Context context = textView.getContext();
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new GridLayoutManager(context, Math.max(1, Math.min(popSpanCount, items.size()))));
            PopupAdapter adapter = new PopupAdapter(menuItems);
            adapter.callback = new CallbackDispatcher2(this, 0);
            list.setAdapter(adapter);
            if (popBackground != 0) {
                list.setBackgroundResource(popBackground);
            }
            window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setClippingEnabled(false);
        }

        public void show() {
            Layout layout = textView.getLayout();
            if (layout == null) {
                return;
            }
            int[] origin = textOrigin();
            View content = window.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int x = origin[0] + (int) layout.getPrimaryHorizontal(selectionStart);
            int y = origin[1] + layout.getLineTop(layout.getLineForOffset(selectionStart)) - content.getMeasuredHeight();
            if (window.isShowing()) {
                window.update(x, Math.max(0, y), -1, -1);
            } else {
                window.showAtLocation(textView, Gravity.NO_GRAVITY, x, Math.max(0, y));
            }
        }

        public void dismiss() {
            window.dismiss();
        }
    }
}
