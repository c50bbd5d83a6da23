/*
 * Parses the app list returned by ApiClient into AppItem entries on the owning appsActivity and
 * posts a follow-up task to its handler. A non-empty body is split into records on a worker
 * thread, where each record's tagged fields are extracted and its package is checked for
 * installation. The resulting items are appended to activity.items, and one item with a fixed name
 * is moved to the front. An empty body or a failed request posts a different task instead.
 */
package com.elderex.days.setting.us;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.dispatch.DeferredUiTask;
import app.dispatch.UiUpdateTask;
import app.dispatch.UiResultTask;

import app.upload.Logger;

import app.net.ApiClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class AppListCallback implements ApiClient.Callback {
    public final appsActivity activity;

    public AppListCallback(appsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once here, on the thread that delivers the callback; parsing then moves
        // to a new thread.
        final String body = response.body().string();
        if (body != null && !body.isEmpty()) {
            new Thread() {
                public void run() {
                    super.run();
                    String[] split = body.split("<分割线>");
                    com.elderex.days.setting.us.appsActivity.AppItem homeItem = null;
                    for (String s : split) {
                        if (!s.isEmpty()) {
                            // Each field sits between two copies of the same tag, for example the
                            // text between <name> and <name>.
                            String extract = Logger.between(s, "<name>", "<name>");
                            String extract2 = Logger.between(s, "<icon>", "<icon>");
                            String extract3 = Logger.between(s, "<url>", "<url>");
                            // A vertical bar in the introduction becomes a line break.
                            String extract4 = Logger.between(s, "<introduction>", "<introduction>").replace("|", "\n");
                            String extract5 = Logger.between(s, "<packetName>", "<packetName>");
                            appsActivity activity = AppListCallback.this.activity;
                            boolean isInstalled = false;
                            if (extract5 != null && !extract5.isEmpty()) {
                                PackageInfo packageInfo = null;
                                try {
                                    // getPackageInfo throws NameNotFoundException for a package
                                    // not on the device, leaving packageInfo null and isInstalled
                                    // false; an empty or absent package name skips the lookup.
                                    packageInfo = activity.getPackageManager().getPackageInfo(extract5, 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // 根据packageInfo是否为null来判断是否安装
                                if (packageInfo != null) {
                                    isInstalled = true;
                                }
                            }

                            // True only when the record holds this exact tag text with true
                            // between the tags.
                            boolean equals = s.contains("<isAppstore>true<isAppstore>");
                            com.elderex.days.setting.us.appsActivity.AppItem appItem = AppListCallback.this.activity.new AppItem(extract, extract4, -1, extract3, extract2, extract5, isInstalled, equals);
                            // Items with the fixed name are held aside and inserted at index 0
                            // after the loop; if several match, only the last is kept.
                            if (extract.equals("朝花夕拾")) {
                                homeItem = appItem;
                            } else {
                                AppListCallback.this.activity.items.add(appItem);
                            }
                        }
                    }
                    if (homeItem != null) {
                        AppListCallback.this.activity.items.add(0, homeItem);
                    }
                    // Posted only after every record has been added to items.
                    AppListCallback.this.activity.handler.post(new UiUpdateTask(AppListCallback.this, 19));
                }
            }.start();
            return;
        }
        this.activity.handler.post(new UiResultTask(this, 25));
    }

    @Override // app.net.ApiClient.Callback
    public void onFailure(Call call, IOException iOException) {
        this.activity.handler.post(new DeferredUiTask(this, 27));
    }
}
