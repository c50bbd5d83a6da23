package lb;

import android.location.Location;
import android.location.LocationListener;

/** Shared holder of the listener that location updates are requested for; it keeps the latest fix. */
public class LocationHelper {
    public static LocationHelper instance;
    public Location lastLocation;
    public final LocationListener locationListener = location -> lastLocation = location;
}
