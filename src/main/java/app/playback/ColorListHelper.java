package app.playback;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elderex.days.database.day;
import com.elderex.days.dialog.colorPickerDialog;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.List;

import model.ChooseItem;

/** Small shared steps: list building, intent extras, string joins and one property animation. */
public class ColorListHelper {

    public static void addColor(colorPickerDialog dialog, String hex, boolean selected, List<colorPickerDialog.ColorItem> colors) {
        colors.add(dialog.new ColorItem(hex, selected));
    }

    /** Adds item to list and returns a fresh item for the next entry. */
    public static ChooseItem addAndCreateNext(ArrayList<ChooseItem> list, ChooseItem item) {
        list.add(item);
        return new ChooseItem();
    }

    /** Appends the length of value modulo mod and then separator (a device-id digit). */
    public static void appendLengthMod(String value, int mod, StringBuilder builder, String separator) {
        builder.append(value == null ? 0 : value.length() % mod).append(separator);
    }

    public static String concat(String start, Object middle, String end) {
        return start + middle + end;
    }

    public static String concat(String start, String end) {
        return start + end;
    }

    public static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }

    public static PopupInfo createOptions(Fragment fragment) {
        return new PopupInfo();
    }

    public static void putEditExtras(day day, Intent intent, String timeKey, String editKey, boolean edit) {
        intent.putExtra(timeKey, day.getCreateTime());
        intent.putExtra(editKey, edit);
    }

    /** Puts day into the intent and returns a new list for the days handed to the pager. */
    public static ArrayList<day> putExtraAndNewList(Intent intent, String key, day day) {
        intent.putExtra(key, day);
        return new ArrayList<>();
    }

    /** Saves the day and returns a new intent for the broadcast that follows. */
    public static Intent updateForBroadcast(day day, long id) {
        day.update(id);
        return new Intent();
    }

    public static void animateProperty(View view, String property, float[] values, int duration) {
        ObjectAnimator.ofFloat(view, property, values).setDuration(duration).start();
    }
}
