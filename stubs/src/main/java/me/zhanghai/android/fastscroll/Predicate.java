// Stand-in for AndroidFastScroll's me.zhanghai.android.fastscroll.Predicate: the touch-event hook a
// FastScroller registers on its view (the app's ListenerDispatcher implements it).
package me.zhanghai.android.fastscroll;

public interface Predicate<T> {
    boolean test(T t);
}
