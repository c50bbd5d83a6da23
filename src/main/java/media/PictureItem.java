package media;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture or video of a record's picture list. It is a PictureSelector LocalMedia, so lists of
 * it go to the picker's preselection and preview; the picker reads path, mime type and original
 * path through the getters, which answer the public fields the app sets. itemType 10000 marks the
 * add tile, which has no path.
 */
public class PictureItem extends LocalMedia {
    public String path;
    public String mimeType;
    public String originalPath;
    public String previewPath;
    public String imageUrl;
    public String folderName;
    public int itemType;
    public boolean isRemote;
    public boolean fromRecord;

    public PictureItem() {
    }

    /** A medium the picker returned: its file path is path, preview and url alike. */
    public PictureItem(LocalMedia media) {
        setId(media.getId());
        setRealPath(media.getRealPath());
        setPath(media.getRealPath() != null ? media.getRealPath() : media.getPath());
        setMimeType(media.getMimeType());
        setWidth(media.getWidth());
        setHeight(media.getHeight());
        setDuration(media.getDuration());
        setSize(media.getSize());
        setBucketId(media.getBucketId());
        setParentFolderName(media.getParentFolderName());
        originalPath = previewPath = imageUrl = path;
        folderName = media.getParentFolderName();
    }

    /** The picker's result as picture items; items that already are ones are kept as they are. */
    public static List<PictureItem> of(List<LocalMedia> list) {
        List<PictureItem> items = new ArrayList<>();
        for (LocalMedia media : list) {
            items.add(media instanceof PictureItem ? (PictureItem) media : new PictureItem(media));
        }
        return items;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        super.setPath(path);
        this.path = path;
    }

    @Override
    public String getRealPath() {
        return super.getRealPath() != null ? super.getRealPath() : path;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void setMimeType(String mimeType) {
        super.setMimeType(mimeType);
        this.mimeType = mimeType;
    }

    @Override
    public String getOriginalPath() {
        return originalPath;
    }

    @Override
    public void setOriginalPath(String originalPath) {
        super.setOriginalPath(originalPath);
        this.originalPath = originalPath;
    }
}
