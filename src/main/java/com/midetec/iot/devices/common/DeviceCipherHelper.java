/*
 * Builds Basic authorization credentials and encodes content according to a device's cipher
 * support. resolveCipherType chooses the strongest listed cipher type, or BASE64 when the device
 * lists none. secureContent applies the chosen type to the content.
 * getBasicAuthorizationHeaderCredentials joins the username with either the raw or the secured
 * password, then Base64-encodes the pair.
 */
package com.midetec.iot.devices.common;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;

import java.util.Collections;
import java.util.List;

public class DeviceCipherHelper {
    private final static SDKLogger logger = SDKLogger.getLogger(DeviceCipherHelper.class);

    /**
     * Joins the two parts with a colon before encoding, so "admin" and "pw" become the Base64
     * encoding of "admin:pw".
     */
    private String encodeBase64AuthorizationHeaderCredentials(String username, String contentToEncode) {
        StringBuilder plainTextBuilder = new StringBuilder();
        plainTextBuilder.append(username);
        plainTextBuilder.append(":");
        plainTextBuilder.append(contentToEncode);
        return Utils.base64encode(plainTextBuilder.toString());
    }

    /**
     * The password goes in unchanged only when the resolved type is BASE64 and forceSigned is
     * false. With forceSigned and BASE64, the password is Base64-encoded once by itself and then
     * again inside the pair. With MD5, the password's MD5 digest is used in its place.
     */
    public String getBasicAuthorizationHeaderCredentials(String username, String password, DeviceCipher deviceCipher, boolean forceSigned) {
        String contentToEncode = null;
        DeviceCipherType cipherType = resolveCipherType(deviceCipher);
        if (cipherType != DeviceCipherType.BASE64 || forceSigned) {
            contentToEncode = secureContent(password, cipherType);
        } else {
            contentToEncode = password;
        }
        String credentials = encodeBase64AuthorizationHeaderCredentials(username, contentToEncode);
        logger.logDebugMessage("AHeader generated");
        return credentials;
    }

    /**
     * Uses the same three checks as resolveCipherType: a null holder, a null list or an empty list
     * all count as undefined.
     */
    public boolean isDeviceCipherTypeDefined(DeviceCipher deviceCipher) {
        if (deviceCipher == null) {
            return false;
        }
        List<DeviceCipherType> cipherTypes = deviceCipher.getSupportedCipherTypes();
        if (cipherTypes == null) {
            return false;
        }

        if (cipherTypes.isEmpty()) {
            return false;
        }
        return true;
    }

    public DeviceCipherType resolveCipherType(DeviceCipher deviceCipher) {
        if (deviceCipher == null) {
            return DeviceCipherType.BASE64;
        }
        List<DeviceCipherType> cipherTypes = deviceCipher.getSupportedCipherTypes();
        if (cipherTypes == null) {
            return DeviceCipherType.BASE64;
        }
        if (cipherTypes.isEmpty()) {
            return DeviceCipherType.BASE64;
        }
        // Sorts the device's own list in place, in descending enum order, so the first element is
        // the latest-declared type. For example, [BASE64, MD5] becomes [MD5, BASE64] and MD5 is
        // returned. The DeviceCipher keeps this new order afterwards.
        Collections.sort(cipherTypes, Collections.reverseOrder());
        return cipherTypes.get(0);
    }

    public String secureContent(String content, DeviceCipherType cipherType) {
        // A null cipher type throws NullPointerException from the switch.
        switch (cipherType) {
            case BASE64:
            // Any type without its own case falls back to Base64 encoding.
            default:
                return Utils.base64encode(content);
            case MD5:
                return Utils.getMD5(content);

        }
    }

    public String secureContent(String content, DeviceCipher deviceCipher) {
        DeviceCipherType deviceCipherType = resolveCipherType(deviceCipher);
        return secureContent(content, deviceCipherType);
    }

    public String getBasicAuthorizationHeaderCredentials(String username, String password, DeviceCipher deviceCipher) {
        return getBasicAuthorizationHeaderCredentials(username, password, deviceCipher, false);
    }
}
