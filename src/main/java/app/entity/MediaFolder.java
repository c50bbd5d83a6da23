package app.entity;

/**
 * One media folder of the picker's folder list; bucketId -1 is the "all media" entry.
 */
public class MediaFolder {
    public long bucketId;
    public boolean checked;
    public String folderName;

    public String getFolderName() {
        return folderName;
    }
}
