package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elderex.days.database.day;
import com.elderex.days.festivals.festival;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.KeyboardUtils;

/**
 * Unit conversion and screen-size checks, the picker's image engine and style, and the shared
 * festival list of the festival pager.
 */
public class DisplayUtil {
    public static List<festival> festivalList = new ArrayList<>();

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** A text size in sp, scaled to the screen width against a 360 dp wide phone. */
    public static float scaleTextSize(Context context, int size) {
        return size * context.getResources().getConfiguration().screenWidthDp / 360f;
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone(Context context) {
        return !isLargeScreen(context);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Full screen size in pixels: {width, height}. */
    public static int[] getScreenSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return new int[]{point.x, point.y};
    }

    public static String getSaveDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir == null ? context.getFilesDir().getPath() : dir.getPath();
    }

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }

    /** The picker style for this activity: dark status-bar icons in day mode. */
    public static PictureSelectorStyle forActivity(Activity activity) {
        PictureSelectorStyle style = new PictureSelectorStyle();
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setDarkStatusBarBlack(!KeyboardUtils.isNightMode(activity));
        style.setSelectMainStyle(mainStyle);
        return style;
    }

    /** Days of a widget category: 0 all, 1 countdowns, 2 birthdays, anything else anniversaries. */
    public static List<day> queryDaysByBox(int box) {
        String where = (box == 0 ? "title is not null" : "type=?") + " and status='normal' and createmethod=0";
        return (box == 0 ? LitePal.where(where) : LitePal.where(where, String.valueOf(Math.min(box - 1, 2)))).find(day.class);
    }

    public static String getBoxLabel(int box) {
        switch (box) {
            case 0:
                return "所有";
            case 1:
                return "倒数日";
            case 2:
                return "生日";
            default:
                return "纪念日";
        }
    }

    /** PictureSelector's image engine, loading through Glide. */
    public static ImageEngine createImageEngine(Context context) {
        return new ImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
            }

            @Override
            public void loadAlbumCover(Context context, String url, ImageView imageView) {
                Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
            }

            @Override
            public void loadGridImage(Context context, String url, ImageView imageView) {
                Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
            }

            @Override
            public void pauseRequests(Context context) {
                Glide.with(context).pauseRequests();
            }

            @Override
            public void resumeRequests(Context context) {
                Glide.with(context).resumeRequests();
            }
        };
    }
}
