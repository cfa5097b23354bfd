package firmware;

import android.content.Context;

import com.jaltatia.iot.model.firmware.EnumIoTSeriesState;
import com.jaltatia.iot.model.firmware.IotSeriesBean;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

/**
 * Reads a firmware update series (devices of one model updated together) for its screens: the
 * device type its art is chosen by, and the name its update text gives it.
 */
public class IotSeriesUtils {

    /** The device type of the series' first device the device list knows, or null. */
    public static String getDeviceType(IotSeriesBean seriesBean) {
        BaseALIoTDevice device = getFirstDevice(seriesBean);
        return device != null ? device.getDeviceType() : null;
    }

    /**
     * The name the update text gives the series: for the one-device text the device's own name,
     * otherwise (the text that counts devices) the model. The model stands in when no device of
     * the series is known.
     */
    public static String getSeriesName(Context context, IotSeriesBean seriesBean, boolean singleDevice) {
        BaseALIoTDevice device = singleDevice ? getFirstDevice(seriesBean) : null;
        String name = device != null ? device.getDeviceName() : null;
        return name != null && !name.isEmpty() ? name : seriesBean.getModel();
    }

    /** Once the series is updated, the hint not to power the devices off no longer applies. */
    public static boolean shouldHidePowerOffHint(IotSeriesBean seriesBean) {
        return seriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS;
    }

    private static BaseALIoTDevice getFirstDevice(IotSeriesBean seriesBean) {
        for (String deviceId : seriesBean.getIoTDeviceStateList()) {
            BaseALIoTDevice device = TPIoTClientManager.getDevice(deviceId);
            if (device != null) {
                return device;
            }
        }
        return null;
    }
}
