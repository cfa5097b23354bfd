/*
 * Encrypts or decrypts a Device's password, username and IP address in place with a supplied
 * Crypto, one field at a time through shared string helpers. encryptDevice also wipes latitude and
 * longitude from the device state, and decryptDevice does not restore them. Fields that
 * NameValidator reports blank are skipped. A failing crypto call is logged and replaces the field
 * with an empty string, so callers never receive an exception.
 */
package app.security;

import android.util.Log;

import com.jaltatia.common.NameValidator;
import com.midetec.common.crypto.Crypto;
import com.midetec.db.android.model.Device;
import com.midetec.iot.devices.common.DeviceState;

public class DeviceCredentialCrypto {

    /**
     * Log tag used by both string helpers, assigned in the static block at the end of the class.
     */
    private static final String tag;

    /**
     * Sets both coordinates to null and writes the state back, and a device with no state data is
     * left as it is.
     */
    private static void clearLocation(Device device) {
        DeviceState deviceState = device.getDeviceStateData();
        if (deviceState != null) {
            deviceState.setLatitude(null);
            deviceState.setLongitude(null);
            device.setDeviceState(deviceState);
        }
    }

    public static void decryptDevice(Device device, Crypto crypto) {
        decryptPassword(device, crypto);
        decryptUsername(device, crypto);
        decryptIpAddress(device, crypto);
    }

    private static void decryptIpAddress(Device device, Crypto crypto) {
        if (!NameValidator.isBlank(device.getIpAddress())) {
            device.setIpAddress(decryptString(device.getIpAddress(), crypto));
        }
    }

    private static void decryptPassword(Device device, Crypto crypto) {
        if (!NameValidator.isBlank(device.getPassword())) {
            device.setPassword(decryptString(device.getPassword(), crypto));
        }
    }

    /**
     * Because the result starts empty, any exception thrown by decrypt yields "", e.g. a password
     * that cannot be decrypted becomes an empty password on the device.
     */
    private static String decryptString(String text, Crypto crypto) {
        String str = "";
        try {
            str = crypto.decrypt(text);
            return str;
        } catch (Exception tr) {
            Log.e(tag, "Can not decrypt string ", tr);
            return str;
        }
    }

    private static void decryptUsername(Device device, Crypto crypto) {
        if (!NameValidator.isBlank(device.getUsername())) {
            device.setUsername(decryptString(device.getUsername(), crypto));
        }
    }

    /**
     * Mutates the passed device, and calling it twice encrypts already encrypted fields again
     * because nothing marks a field as encrypted.
     */
    public static void encryptDevice(Device device, Crypto crypto) {
        encryptPassword(device, crypto);
        encryptUsername(device, crypto);
        encryptIpAddress(device, crypto);
        clearLocation(device); //Clear all location info
    }

    private static void encryptIpAddress(Device device, Crypto crypto) {
        if (!NameValidator.isBlank(device.getIpAddress())) {
            device.setIpAddress(encryptString(device.getIpAddress(), crypto));
        }
    }

    private static void encryptPassword(Device device, Crypto crypto) {
        if (!NameValidator.isBlank(device.getPassword())) {
            device.setPassword(encryptString(device.getPassword(), crypto));
        }
    }

    /**
     * Mirrors decryptString, so any exception is logged and the field is overwritten with an empty
     * string instead of keeping its plaintext.
     */
    private static String encryptString(String text, Crypto crypto) {
        String str = "";
        try {
            str = crypto.encrypt(text);
            return str;
        } catch (Exception tr) {
            Log.e(tag, "Can not encrypt string ", tr);
            return str;
        }
    }

    private static void encryptUsername(Device device, Crypto crypto) {
        if (!NameValidator.isBlank(device.getUsername())) {
            device.setUsername(encryptString(device.getUsername(), crypto));
        }
    }

    static {
        tag = "b";
    }
}
