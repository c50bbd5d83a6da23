package festivalutil;

import com.elderex.days.database.album;
import com.elderex.days.database.day;

import java.util.Comparator;

/** Mode 1: albums, newest created first. Mode 2: passed days, pinned first, then most recent target first. */
public class SortComparator implements Comparator<Object> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        if (mode == 1) {
            return Long.compare(((album) b).getCreatetime(), ((album) a).getCreatetime());
        }
        int top = Boolean.compare(((day) b).isTop(), ((day) a).isTop());
        return top != 0 ? top : Long.compare(((day) b).getTargetDay_long(), ((day) a).getTargetDay_long());
    }
}
