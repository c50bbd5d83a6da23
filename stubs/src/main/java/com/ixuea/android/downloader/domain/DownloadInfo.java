// Stand-in for ixuea android-downloader's DownloadInfo (JitPack only): one download (url, target path, id,
// listener, progress).
package com.ixuea.android.downloader.domain;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.exception.DownloadException;

public class DownloadInfo {
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_COMPLETED = 5;

    private String id;
    private String uri;
    private String path;
    private long size;
    private long progress;
    private int status;
    private DownloadListener downloadListener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static class Builder {
        private String url;
        private String path;
        private String id;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public DownloadInfo build() {
            DownloadInfo info = new DownloadInfo();
            if (url == null || url.isEmpty()) {
                throw new DownloadException(0, "uri cannot be null.");
            }
            info.setUri(url);
            if (path == null || path.isEmpty()) {
                throw new DownloadException(1, "path cannot be null.");
            }
            info.setPath(path);
            info.setId(id == null || id.isEmpty() ? url : id);
            return info;
        }
    }
}
