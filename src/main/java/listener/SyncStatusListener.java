package listener;

/**
 * Result of one WebDAV transfer (upload, download, delete): a status text on success, an error
 * text on failure.
 */
public interface SyncStatusListener {
    void onSuccess(String message);

    void onFailure(String error);
}
