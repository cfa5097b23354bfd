/*
 * Wraps an access point record, copying its SSID and BSSID into final fields at construction so
 * later reads come from the wrapper.
 */
package app.wifi2;

import com.midetec.iot.devices.common.APInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiNetwork {
    private final APInfo apInfo;
    private final String ssid;
    private final String bssid;

    public WifiNetwork(APInfo apInfo) {
        this.apInfo = apInfo;
        this.ssid = apInfo.getSSID();
        this.bssid = apInfo.getBSSID();
    }

    public APInfo getApInfo() {
        return apInfo;

    }

    public String getBssid() {
        return bssid;

    }

    public String getSsid() {
        return ssid;

    }

    /**
     * Returns a raw List of WifiNetwork in input order. A null input gives an immutable empty
     * list; a non-null input gives a new modifiable list, and a null element in it throws in the
     * constructor.
     */
    public static List wrap(List<APInfo> devices) {
        if(devices == null) return Collections.emptyList();
        List<WifiNetwork> wrappers = new ArrayList<>();
        for (APInfo device : devices) {
            wrappers.add(new WifiNetwork(device));
        }
        return wrappers;
    }

}
