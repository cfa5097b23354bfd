package app.device.status;

import android.content.res.Resources;
import android.util.SparseIntArray;

import com.jaltatia.hellotp.util.SensorTimeFormatter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;

import devicestatus.DeviceStatusMapper;

/**
 * Factory to create concrete implementations of {@link DeviceStatusDisplay} based on the type of
 * the device.
 */
public class DeviceStatusDisplayFactory {

    public static DeviceStatusDisplay create(DeviceContext deviceContext, Resources systemResources,
                                             SensorTimeFormatter timeFormatter) {
        DeviceCategory deviceCategory = deviceContext.getDeviceCategory();

        // A null category is treated as a sensor, so the sensor string map is always loaded.
        if (deviceCategory == null) {
            // to handle the null scenario for sensor
            deviceCategory = DeviceCategory.DEVICE_SENSOR;
        }

        DeviceStatusMapper statusMapper = new DeviceStatusMapper();
        statusMapper.loadStatusMap(deviceCategory);
        SparseIntArray statusStringsIds = statusMapper.getStatusMap();
        // Every category gets the sensor display; only the loaded string map differs.
        return new SensorDeviceStatusDisplay(deviceContext, systemResources, statusStringsIds, timeFormatter);
    }
}
