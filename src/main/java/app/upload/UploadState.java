package app.upload;

import android.content.Context;

/** Session state ("1" running, "2" ended) and the stored first-start time. */
public class UploadState {
    private static String sessionState = "";

    public static String getSessionState() {
        return sessionState;
    }

    public static void setSessionState(String state) {
        sessionState = state;
    }

    public static long getInitTime() {
        Context context = AppContext.context;
        return context == null ? 0L : context.getSharedPreferences("UPpref_longtime", Context.MODE_PRIVATE).getLong("UPpref.init.key", 0L);
    }
}
