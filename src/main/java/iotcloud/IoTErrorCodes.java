package iotcloud;

import com.google.gson.JsonElement;
import com.jaltatia.libcloud.utils.CloudErrorCodes;

/**
 * Error codes of the IoT cloud's replies.
 */
public class IoTErrorCodes {

    /**
     * The IoT cloud passes on the account cloud's token codes, so an expired token is told by the
     * same codes; the reply's data does not change the answer.
     */
    public static boolean isTokenExpired(int errorCode, JsonElement data) {
        return CloudErrorCodes.isTokenExpired(errorCode);
    }
}
