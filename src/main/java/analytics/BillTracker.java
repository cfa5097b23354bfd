/*
 * Each method logs a device event under the energy monitoring category, with the plug's hashed id
 * as the device id and the saved bill values as extra pairs.
 */
package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.TimeOfUseConfig;

/** Logs the bill setting a plug was saved with: its bill type and its prices. */
public class BillTracker {

    public static void trackBillType(String deviceIdMd5, String type) {
        Analytics.logDeviceEvent("energy_monitoring", "bill_type", deviceIdMd5, new EventValuePair("type", type));
    }

    public static void trackConstantPrice(String deviceIdMd5, float price, String currency) {
        Analytics.logDeviceEvent("energy_monitoring", "constant_price", deviceIdMd5,
                new EventValuePair("price", price), new EventValuePair("currency", currency));
    }

    public static void trackTimeOfUsePrice(String deviceIdMd5, TimeOfUseConfig config, String currency, String region) {
        // The whole TimeOfUseConfig goes as a single value, so the logger sends its string form,
        // not its separate fields.
        Analytics.logDeviceEvent("energy_monitoring", "time_of_use_price", deviceIdMd5,
                new EventValuePair("config", config), new EventValuePair("currency", currency),
                new EventValuePair("region", region));
    }
}
