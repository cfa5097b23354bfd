/*
 * Maps an RSSI reading to a level: -40 or above is GREAT, -70 up to -41 is GOOD, and anything
 * lower is BAD, so -55 gives GOOD.
 */
package signal2;

import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.model.SignalStrengthLevel;

public abstract class SignalStrengthMapper {

    public static final SignalStrengthLevel levelFromRssi(int rssi) {
        if (rssi >= -40) {
            return SignalStrengthLevel.GREAT;
        } else if (rssi >= -70 && rssi < -40) {
            return SignalStrengthLevel.GOOD;
        } else {
            return SignalStrengthLevel.BAD;
        }
    }
}
