package app.glide;

import java.io.File;

/** Clears Glide's cache folders. */
public class GlideCacheManager {
    public static GlideCacheManager instance;

    /** Deletes everything under path; with deleteSelf the file or (then empty) folder itself too. */
    public void deleteFolder(String path, boolean deleteSelf) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child.getAbsolutePath(), true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }
}
