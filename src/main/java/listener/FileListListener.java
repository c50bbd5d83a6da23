package listener;

import java.util.List;

import model.WebDavFile;

/**
 * Result of a WebDAV folder listing.
 */
public interface FileListListener {
    void onFileList(List<WebDavFile> files);

    void onError(String error);
}
