/*
 * Answers whether a device supports delay actions or smart-control schedules by reading the
 * component version its local device reports and requiring at least version 2; any null in the
 * context, IoT device or local device chain gives false.
 */
package app.iot.capability2;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;

public final class IoTFeatureChecker {
    public static final IoTFeatureChecker INSTANCE = new IoTFeatureChecker();

    private IoTFeatureChecker() {
    }

    public static final boolean isDelayActionSupported(ThingContext thingContext) {
        ALIoTDevice iOTDevice;
        LocalIoTBaseDevice localIoTDevice;
        // For example, a reported DELAY_ACTION version of 1 gives false, while 2 or 3 gives true.
        return (thingContext == null || (iOTDevice = thingContext.getIoTDevice()) == null || (localIoTDevice = iOTDevice.getLocalIoTDevice()) == null || localIoTDevice.getComponentVersion(EnumIoTComponent.DELAY_ACTION) < 2) ? false : true;
    }

    public final boolean isSmartControlScheduleSupported(ThingContext thingContext) {
        ALIoTDevice iOTDevice;
        LocalIoTBaseDevice localIoTDevice;
        return (thingContext == null || (iOTDevice = thingContext.getIoTDevice()) == null || (localIoTDevice = iOTDevice.getLocalIoTDevice()) == null || localIoTDevice.getComponentVersion(EnumIoTComponent.SMART_CONTROL_SCHEDULE) < 2) ? false : true;
    }
}
