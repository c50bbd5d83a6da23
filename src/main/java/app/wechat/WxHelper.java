package app.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/** The application context and the WeChat API registered at start-up. */
public class WxHelper {
    public static Context context;
    public static IWXAPI api;
}
