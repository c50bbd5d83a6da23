package app.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The uploader's message thread: 102 queues an event, 103 sends the queued events.
 */
public class MessageHub {
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("report");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                synchronized (StatManager.pending) {
                    if (msg.what == 102) {
                        StatManager.pending.add(((StatManager.ParamsBuilder) msg.obj).values);
                    } else if (msg.what == 103) {
                        // No report server is configured, so sending drops the queued events.
                        StatManager.pending.clear();
                    }
                }
            }
        };
    }
}
