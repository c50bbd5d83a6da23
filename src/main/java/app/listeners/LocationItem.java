package app.listeners;

import java.io.Serializable;

/**
 * One place of the location pickers, also returned to the editors as the "location" extra:
 * location is "longitude,latitude"; pname, cityname and adname are province, city and district.
 */
public class LocationItem implements Serializable {
    public String title;
    public String location;
    public String address;
    public String pname;
    public String cityname;
    public String adname;
    public boolean selected;

    public LocationItem(String title, String location, String address, String pname, String cityname,
                        String adname, boolean selected) {
        this.title = title;
        this.location = location;
        this.address = address;
        this.pname = pname;
        this.cityname = cityname;
        this.adname = adname;
        this.selected = selected;
    }
}
