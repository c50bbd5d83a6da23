/*
 * Shows short toasts on the main thread and drops a repeat of the last message within a one-second
 * window, using static state shared by all callers.
 */
package app.toast;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.thread.ThreadUtils;

public class ToastUtil {


    public static long lastShowTime;
    public static String lastMessage;


    public static void show2(Context context, String message) {
        // 获取当前系统时间的毫秒值
        long currentTime = System.currentTimeMillis();
        // 计算距离上次显示Toast的时间间隔
        long timeInterval = currentTime - lastShowTime;

        // 检查时间间隔是否小于1秒
        if (timeInterval < 1000) {
            // 如果与上次显示的内容相同，则防止重复显示
            if (TextUtils.equals(message, lastMessage)) {
                return;
            }
        } else {
            // 更新上次显示Toast的时间为当前时间
            lastShowTime = currentTime;
        }

        Context applicationContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
            // 保存当前显示的Toast内容
            lastMessage = message;
        } else {
            // 不在主线程时切换到主线程显示
            Runnable showTask = () -> {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                lastMessage = message;
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showTask.run();
            } else {
                // Posted to the shared main handler; lastMessage is updated only when the toast
                // actually runs.
                ThreadUtils.mainHandler.post(showTask);
            }
        }
    }
}
