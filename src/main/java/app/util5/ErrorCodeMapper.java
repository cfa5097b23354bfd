/*
 * Checks the known exception types in a fixed order and returns the code from the first match's
 * own accessor. Any other throwable goes to ExceptionUtils.resolveErrorCode with -1 as the
 * fallback.
 */
package app.util5;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.midetec.common.exceptions.ExceptionUtils;

/** Reads the error code a failed device or cloud request carries; -1 when the error carries none. */
public class ErrorCodeMapper {

    public static int getErrorCode(Throwable throwable) {
        // If one of these types extended another, whichever check comes first would match, so this
        // order decides which accessor is used.
        if (throwable instanceof IoTTransportException) {
            return ((IoTTransportException) throwable).getErrCode();
        }
        if (throwable instanceof IoTException) {
            return ((IoTException) throwable).getErrCode();
        }
        if (throwable instanceof IoTCloudException) {
            return ((IoTCloudException) throwable).getCode();
        }
        if (throwable instanceof CloudException) {
            return ((CloudException) throwable).getErrCode();
        }
        return ExceptionUtils.resolveErrorCode(throwable, -1);
    }
}
