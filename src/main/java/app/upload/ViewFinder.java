package app.upload;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.mmkv.MMKV;

/**
 * View lookup for the hand-written bindings, and the storage-mode switches that the storage
 * settings screen saves ("tips_album_show", "smartManage", "moveFile").
 */
public class ViewFinder {

    /** The first view with this id below one of rootView's direct children. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    // the names the bindings and screens look views up by
    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findTag(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** Storage has not been set up yet (the settings screen was never saved). */
    public static boolean needsStorageSetup() {
        return MMKV.defaultMMKV().decodeBool("tips_album_show", true);
    }

    /** Smart management: media are filed into the app's album folders. */
    public static boolean isSmartEnabled() {
        return MMKV.defaultMMKV().decodeBool("smartManage", false);
    }

    /** Media are moved (not copied) into the album folders. */
    public static boolean shouldMoveFiles() {
        return MMKV.defaultMMKV().decodeBool("moveFile", false);
    }

    /** Media are copied into the album folders, keeping the source. */
    public static boolean isSupported() {
        return isSmartEnabled() && !shouldMoveFiles();
    }

    /** Moved media lose their source, so a deleted record's files are exported first. */
    public static boolean canExport() {
        return isSmartEnabled() && shouldMoveFiles();
    }

    public static void rotateArrow(View arrow, boolean open) {
        arrow.animate().rotation(open ? 180f : 0f).setDuration(250L).start();
    }
}
