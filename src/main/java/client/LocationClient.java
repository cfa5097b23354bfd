package client;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.DeviceTimeParams;

import java.util.TimeZone;

import app.device.offline.TimeUtils;
import io.reactivex.Observable;

/**
 * Sends the app's location and time zone to a newer-generation device over its LAN client.
 */
public class LocationClient {

    /**
     * Coordinates as the device takes them, degrees scaled by 10000. Empty for an unknown device.
     */
    public static Observable setLocation(BaseALIoTDevice device, int longitude, int latitude) {
        if (device == null || TPIoTClientManager.getThingContext(device.getDeviceIdMD5()) == null) {
            return Observable.empty();
        }
        return TPIoTClientManager.getIoTClient(device.getDeviceIdMD5())
                .sendRequest("set_device_info", new DeviceInfoParams(longitude, latitude), Boolean.class, null);
    }

    /**
     * Sends the current time with the zone's offset in minutes and its id as the region.
     */
    public static Observable setTimezone(BaseALIoTDevice device, String timezoneId) {
        if (device == null || TPIoTClientManager.getThingContext(device.getDeviceIdMD5()) == null) {
            return Observable.empty();
        }
        TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
        int timeDiff = TimeUtils.getZoneOffset(timeZone) / 1000 / 60;
        DeviceTimeParams params = new DeviceTimeParams(System.currentTimeMillis() / 1000, timeDiff, timeZone.getID());
        return TPIoTClientManager.getIoTClient(device.getDeviceIdMD5())
                .sendRequest("set_device_time", params, Boolean.class, null);
    }
}
