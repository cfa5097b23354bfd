/*
 * Holds one SpotlightTime value for the whole process. Callers get the shared instance through
 * getInstance and then read or replace the value. The value stays null until setSpotlightTime is
 * first called.
 */
package spotlight.state;

import com.midetec.iot.devices.camera.SpotlightTime;

public class SpotlightTimeHolder {
    private static SpotlightTimeHolder instance;

    private SpotlightTime spotlightTime;



    public static SpotlightTimeHolder getInstance() {
        if (instance == null) {
            synchronized (SpotlightTimeHolder.class) {
                // The null check is repeated inside the lock so that two callers who both saw null
                // outside it do not each create an instance.
                if (instance == null) {
                    instance = new SpotlightTimeHolder();
                }
            }
        }
        return instance;
    }

    public SpotlightTime getSpotlightTime() {
        return spotlightTime;
    }

    public void setSpotlightTime(SpotlightTime spotlightTime) {
        this.spotlightTime = spotlightTime;
    }
}
