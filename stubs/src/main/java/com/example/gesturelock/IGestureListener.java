// Stand-in for the GestureLock module's listener (com.example.gesturelock, a local sample module): the
// outcomes of a drawn pattern, each with the pattern as digits 0-8.
package com.example.gesturelock;

public interface IGestureListener {
    void onGestureSet(String password);

    void onGestureChecked(String password);

    void onGestureFailed(String password);
}
