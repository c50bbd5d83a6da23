package app.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// an event handler that handles this case:
// if the session state is "1", send an end-of-session event
// and set the state to "2" (end-of-session)
public final class ReportHandler extends Handler {
	public ReportHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// The state becomes "2" below, so a repeated message sends no second end-of-session
			// event.
			if (UploadState.getSessionState().equals("1")) {
				// Pending 103 messages are dropped before the end event is queued.
				MessageHub.handler.removeMessages(103);
				
				StatManager.ParamsBuilder nvs = new StatManager.ParamsBuilder();
				nvs.values.put("apiType", 3);
				nvs.values.put("occurTime", String.valueOf(System.currentTimeMillis()));
				nvs.values.put("isPageOrSession", false);
				nvs.values.put("sessionEnd", 1);
				Message.obtain(MessageHub.handler, 102, nvs).sendToTarget();
				
				UploadState.setSessionState("2");
			}
		} catch (Exception e) {
		}
	}
}
