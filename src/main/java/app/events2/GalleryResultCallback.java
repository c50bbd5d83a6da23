package app.events2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elderex.days.main.MainActivity;

/**
 * Return from an album opened with the shared-element animation: the album list is reloaded when
 * the album screen sent a result.
 */
public final class GalleryResultCallback implements ActivityResultCallback {
    public final MainActivity.AlbumAdapter adapter;
    public final int kind;

    public GalleryResultCallback(MainActivity.AlbumAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (((ActivityResult) result).getData() != null) {
            adapter.activity.loadAlbums();
        }
    }
}
