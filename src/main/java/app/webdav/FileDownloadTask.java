/*
 * Downloads one file from a WebDAV account into AppPaths.downloadDir on the calling thread.
 * Credentials from the FileUploader's account are set on its Sardine client, and the remote file
 * is fetched. Any existing local copy with the same name is replaced. The result goes to the
 * SyncStatusListener: onSuccess receives the local absolute path, and onFailure receives a message
 * that includes the IOException.
 */
package app.webdav;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import config.AppPaths;
import listener.SyncStatusListener;

public final class FileDownloadTask implements Runnable {
    @Override
    public final void run() {
        FileUploader downloadFileObject = client;
        String dirName = directory;
        String name = fileName;
        SyncStatusListener defaultSyncListener = callback;
        com.thegrizzlylabs.sardineandroid.Sardine abstractWebDAV = downloadFileObject.webDav;
        String username = downloadFileObject.account.getUsername();
        String password = downloadFileObject.account.getPassword();
        // The client is cast to OkHttpSardine to reach setCredentials, so any other Sardine
        // implementation throws ClassCastException here.
        com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine downloadFileObject2 = (com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine) abstractWebDAV;
        downloadFileObject2.setCredentials(username, password);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The remote URL is root URL + directory + "/" + name, so the directory "backup" and
            // the file "a.zip" give the root URL followed by backup/a.zip.
            inputStream = downloadFileObject.webDav.get(downloadFileObject.account.getRootUrl() + dirName + "/" + name);
            if (!new File(AppPaths.downloadDir).exists()) {
                // The download directory is created with any missing parents before the file is
                // opened.
                new File(AppPaths.downloadDir).mkdirs();
            }
            File file = new File(AppPaths.downloadDir + "/" + name);
            if (file.exists()) {
                // A stale local file with the same name is removed first.
                file.delete();
            }
            byte[] buffer = new byte[1024];
            fileOutputStream = new FileOutputStream(file.getAbsolutePath());
            // Copies in 1024-byte chunks, flushing after each write. onSuccess is called only
            // at end of stream; the streams are closed in every case.
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                    fileOutputStream.flush();
                } else {
                    // The streams are closed before onSuccess, so the listener sees a complete
                    // file. closeQuietly in finally then closes them a second time.
                    fileOutputStream.close();
                    inputStream.close();
                    defaultSyncListener.onSuccess(file.getAbsolutePath());
                    return;
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            defaultSyncListener.onFailure("出错了，" + e2);
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
        }
    }

    /**
     * A null stream is skipped, and errors while closing are ignored, so cleanup never replaces
     * the original outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public FileDownloadTask(FileUploader client, String directory, String fileName, SyncStatusListener callback) {
        this.client = client;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
    }
    public final FileUploader client;
    public final String directory;
    public final String fileName;
    public final SyncStatusListener callback;
}
