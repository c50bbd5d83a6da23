package festivalutils;

import com.elderex.days.festivals.festival;

import java.util.Comparator;

/** Past festivals, most recent first. */
public class PastFestivalComparator implements Comparator<Object> {
    public final int mode;

    public PastFestivalComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((festival) b).getWeigh(), ((festival) a).getWeigh());
    }
}
