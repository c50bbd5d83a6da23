// Stand-in for ixuea android-downloader's DownloadService (JitPack only): hands out the one download manager,
// which fetches each file with OkHttp on a background thread and reports start, progress, success and failure
// to the download's listener on the main thread. Its requests go through the app's setting days.server
// (app.net.ApiClient.toStandIn), so that files of outside hosts come from the stand-in server where it is set.
package com.ixuea.android.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.exception.DownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadService {
    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManagerImpl();
        }
        return downloadManager;
    }

    static final class DownloadManagerImpl implements DownloadManager {
        private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(app.net.ApiClient::toStandIn).build();
        private final ExecutorService executor = Executors.newFixedThreadPool(2);
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void download(DownloadInfo info) {
            post(info, l -> l.onStart());
            executor.execute(() -> run(info));
        }

        private interface Event {
            void send(DownloadListener listener);
        }

        /** The listener is read on the main thread, so one set right after download() is still reached. */
        private void post(DownloadInfo info, Event event) {
            main.post(() -> {
                DownloadListener listener = info.getDownloadListener();
                if (listener != null) {
                    event.send(listener);
                }
            });
        }

        private void run(DownloadInfo info) {
            File target = new File(info.getPath());
            try (Response response = client.newCall(new Request.Builder().url(info.getUri()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new DownloadException(2, "http code " + response.code());
                }
                long size = response.body().contentLength();
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                long done = 0;
                long lastPost = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastPost >= 100) {
                            lastPost = now;
                            postProgress(info, done, size);
                        }
                    }
                }
                postProgress(info, done, size < 0 ? done : size);
                post(info, l -> l.onDownloadSuccess());
            } catch (Exception e) {
                target.delete();
                DownloadException error = e instanceof DownloadException ? (DownloadException) e
                        : new DownloadException(2, e.toString(), e);
                post(info, l -> l.onDownloadFailed(error));
            }
        }

        private void postProgress(DownloadInfo info, long done, long size) {
            post(info, l -> l.onDownloading(done, size));
        }
    }
}
