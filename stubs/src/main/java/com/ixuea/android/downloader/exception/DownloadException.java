// Stand-in for ixuea android-downloader's DownloadException (JitPack only).
package com.ixuea.android.downloader.exception;

public class DownloadException extends RuntimeException {
    public DownloadException(int code, String message) {
        super(message);
    }

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
    }
}
