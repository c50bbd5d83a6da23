package sorting;

import com.elderex.days.database.day;

import java.util.Comparator;

/** Coming days, nearest target first. */
public class DayComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((day) a).getTargetDay_long(), ((day) b).getTargetDay_long());
    }
}
