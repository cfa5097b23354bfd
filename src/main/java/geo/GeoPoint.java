package geo;

import com.luckycatlabs.sunrisesunset.dto.Location;

/** A latitude/longitude point for the sun time calculations: the calculator library's location. */
public class GeoPoint extends Location {

    public GeoPoint(String latitude, String longitude) {
        super(latitude, longitude);
    }

    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
