package files;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/** File copy/move/delete into folders, and media-store scans. */
public class FileUtils {

    /** Copies the file into dir (created if missing), keeping its name. */
    public static boolean copyFile(String path, String dir) {
        File src = new File(path);
        File dstDir = new File(dir);
        if (!dstDir.exists()) {
            dstDir.mkdirs();
        }
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(dstDir, src.getName()))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Moves the file into dir (created if missing), keeping its name. */
    public static boolean moveFile(String path, String dir) {
        File src = new File(path);
        File dstDir = new File(dir);
        if (!dstDir.exists()) {
            dstDir.mkdirs();
        }
        return move(path, new File(dstDir, src.getName()).getPath());
    }

    /** Renames from to to, copying and deleting when a rename is not possible. */
    public static boolean move(String from, String to) {
        File src = new File(from);
        File dst = new File(to);
        if (dst.getParentFile() != null && !dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (src.renameTo(dst)) {
            return true;
        }
        if (src.isFile() && copyFile(from, dst.getParent())) {
            File copied = new File(dst.getParentFile(), src.getName());
            if (!copied.equals(dst)) {
                copied.renameTo(dst);
            }
            return src.delete();
        }
        return false;
    }

    public static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    public static void scanFile(Context context, String path) {
        scanFiles(context, new String[]{path});
    }

    public static void scanFiles(Context context, String[] paths) {
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    public static boolean isVideo(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".webm")
                || name.endsWith(".avi") || name.endsWith(".mov");
    }

    /** e.g. 1.2 MB */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f KB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f MB", bytes / 1048576f);
        }
        return String.format(Locale.ROOT, "%.1f GB", bytes / 1073741824f);
    }
}
