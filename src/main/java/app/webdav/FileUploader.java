package app.webdav;

import android.content.Context;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.glide.GlideCacheManager;
import listener.FileListListener;
import listener.SyncStatusListener;
import model.WebDavFile;

/**
 * WebDAV client of the app: the stored account (server url, user, password) and the list, upload
 * and delete calls, each run on its own thread with the result sent to the listener.
 */
public class FileUploader {
    public final Sardine webDav = new OkHttpSardine();
    public final WebdavAccount account;

    public FileUploader(Context context, GlideCacheManager cacheManager) {
        account = new WebdavAccount(context, cacheManager);
    }

    private String url(String path) {
        webDav.setCredentials(account.getUsername(), account.getPassword());
        return account.getRootUrl() + path;
    }

    /** Lists the files (not folders) of directory. */
    public void listFiles(String directory, FileListListener listener) {
        new Thread(() -> {
            try {
                List<WebDavFile> files = new ArrayList<>();
                for (DavResource resource : webDav.list(url(directory + "/"))) {
                    if (!resource.isDirectory()) {
                        files.add(new WebDavFile(resource.getName()));
                    }
                }
                listener.onFileList(files);
            } catch (IOException e) {
                listener.onError("出错了，" + e);
            }
        }).start();
    }

    /** Puts file as directory/name, creating directory first when missing. */
    public void uploadFile(String name, String directory, File file, SyncStatusListener listener) {
        new Thread(() -> {
            try {
                String dir = url(directory + "/");
                if (!webDav.exists(dir)) {
                    webDav.createDirectory(dir);
                }
                webDav.put(dir + name, Files.readAllBytes(file.toPath()));
                listener.onSuccess(name);
            } catch (IOException e) {
                listener.onFailure("出错了，" + e);
            }
        }).start();
    }

    /** Deletes the remote file at path (relative to the root url). */
    public void deleteFile(String path, SyncStatusListener listener) {
        new Thread(() -> {
            try {
                webDav.delete(url(path));
                listener.onSuccess(path);
            } catch (IOException e) {
                listener.onFailure("出错了，" + e);
            }
        }).start();
    }
}
