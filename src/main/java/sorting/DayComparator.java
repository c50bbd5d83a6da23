package sorting;

import com.elderex.days.database.day;

import java.util.Comparator;

/** Coming days, pinned first, then nearest target first. */
public class DayComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        int top = Boolean.compare(((day) b).isTop(), ((day) a).isTop());
        return top != 0 ? top : Long.compare(((day) a).getTargetDay_long(), ((day) b).getTargetDay_long());
    }
}
