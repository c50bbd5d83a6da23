package config;

import android.os.Environment;

import com.elderex.days.database.day;

import java.util.ArrayList;

/**
 * Shared static state: the app's folders, the night-mode flag, the start of today and the day
 * list handed to the day pager.
 */
public class AppPaths {
    public static boolean nightMode;
    public static long todayStart;
    public static ArrayList<day> dayList = new ArrayList<>();
    public static boolean useDocumentUri;

    public static String rootDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.elderex.days/files/";
    public static String rootPath = rootDir;
    public static String dataPath = rootDir;
    public static String filesDir = rootDir;
    public static String mediaDirectory = rootDir;
    /** Album folders (and "随心记录") live directly under this folder. */
    public static String basePath = rootDir;
    public static String albumsDir = rootDir;
    public static String albumRoot = rootDir;
    public static String pictureDir = rootDir;
    public static String ROOT_PATH = rootDir;
    public static String uploadPath = rootDir;
    /** Cut day covers. */
    public static String coverDir = rootDir + "cover/days/";
    public static String imageDir = coverDir;
    public static String directory = coverDir;
    public static String cutImageDirectory = coverDir;
    public static String albumDir = rootDir + "cover/album/";
    public static String picturePath = rootDir + "cover/picture/";
    public static String tempDir = rootDir + "temp/";
    public static String tempPath = tempDir;
    public static String trashDir = rootDir + "trash/";
    public static String cachePath = trashDir;
    public static String EXPORT_PATH = rootDir + "export/";
    public static String backupPath = EXPORT_PATH;
    public static String emojiDir = rootDir + "emoji/";
    public static String musicDir = rootDir + "music/";
    public static String downloadDir = rootDir + "download/";
    public static String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.elderex.days/cache/";
}
