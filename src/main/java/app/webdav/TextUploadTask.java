/*
 * Uploads a string as a file to a WebDAV account on the calling thread. Credentials from the
 * account are set first. The target directory under the root URL is created if it is missing, and
 * the bytes are then PUT to directory/fileName. The listener gets onSuccess with the relative path
 * and a success note, or onFailure with the IOException text.
 */
package app.webdav;

import java.io.IOException;

import listener.SyncStatusListener;

public class TextUploadTask implements Runnable {
    @Override
    public void run() {

        // The client is cast to OkHttpSardine for setCredentials, so another Sardine
        // implementation throws ClassCastException.
        com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine webDav = (com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine) this.client.webDav;
        webDav.setCredentials(this.client.account.getUsername(), this.client.account.getPassword());
        try {
            // Only the last directory level is created here, and its parents must already exist on
            // the server.
            if (!this.client.webDav.exists(this.client.account.getRootUrl() + this.directory + "/")) {
                // create the missing remote directory with a WebDAV MKCOL request
                this.client.webDav.createDirectory(this.client.account.getRootUrl() + this.directory + "/");
            }
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            this.client.webDav.put(this.client.account.getRootUrl() + this.directory + "/" + fileName, this.content.getBytes());
            this.callback.onSuccess(this.directory + "/" + this.fileName + ",上传成功");
        } catch (IOException e) {
            // A failure in the directory check, in its creation or in the PUT all end up here, and
            // onSuccess is then never called.
            e.printStackTrace();
            this.callback.onFailure("出错了" + e);
        }

    }

    public final FileUploader client;
    public final String directory;
    public final String content;
    public final String fileName;
    public final SyncStatusListener callback;

    public TextUploadTask(FileUploader client, String directory, String content, String fileName, SyncStatusListener callback) {
        this.client = client;
        this.directory = directory;
        this.content = content;
        this.fileName = fileName;
        this.callback = callback;
    }
}
