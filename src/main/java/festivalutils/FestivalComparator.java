package festivalutils;

import com.elderex.days.database.record_;
import com.elderex.days.festivals.festival;

import java.util.Comparator;

/** Mode 0: festivals, nearest date first. Mode 1: records, newest first. */
public class FestivalComparator implements Comparator<Object> {
    public final int mode;

    public FestivalComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        if (mode == 1) {
            return Long.compare(((record_) b).getTime_record(), ((record_) a).getTime_record());
        }
        return Long.compare(((festival) a).getWeigh(), ((festival) b).getWeigh());
    }
}
