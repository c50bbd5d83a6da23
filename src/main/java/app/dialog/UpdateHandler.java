/*
 * Turns each code-1 message from the adapter's tick task into notifyItemChanged for row arg1 with
 * the "update-time" payload, on the main looper; other codes are ignored.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UpdateHandler extends Handler {
    public final TimePassAdapter adapter;

    public UpdateHandler(TimePassAdapter adapter, Looper mainLooper) {
        super(mainLooper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            adapter.notifyItemChanged(msg.arg1, "update-time");
        }
    }
}
