/*
 * Tells whether a model string matches one of two known sensor types: CS100 as a contact sensor or
 * MS100 as a motion sensor. A null or empty model, or any other pair, gives false.
 */
package iot.removal;

import android.text.TextUtils;

import com.jaltatia.hellotp.model.DeviceType;

public class SensorModelChecker {
    public static boolean isKnownSensorModel(DeviceType deviceType, String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if ("CS100".equals(model) && DeviceType.CONTACT_SENSOR == deviceType) {
            return true;
        }
        if ("MS100".equals(model) && DeviceType.MOTION_SENSOR == deviceType) {
            return true;
        }
        return false;
    }
}
