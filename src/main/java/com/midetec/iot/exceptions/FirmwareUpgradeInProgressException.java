/*
 * Checked error with the public code -99015; because it extends IOTException rather than a runtime
 * base, callers must catch or declare it, unlike FirmwareUpgradeException.
 */
package com.midetec.iot.exceptions;

@SuppressWarnings("serial")
public class FirmwareUpgradeInProgressException extends IOTException {
    public final static int ERROR_CODE = -99015;

    public FirmwareUpgradeInProgressException(String message) {
        super(ERROR_CODE, message);
    }

    public FirmwareUpgradeInProgressException(String message, Exception cause){
        super(ERROR_CODE, message, cause);
    }

    public FirmwareUpgradeInProgressException(Exception cause){
        super(ERROR_CODE, cause);
    }
}
