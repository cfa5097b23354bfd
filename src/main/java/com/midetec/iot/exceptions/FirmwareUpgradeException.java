/*
 * Unchecked error whose public code -99014 other code can compare against. Three constructors use
 * that code, and one takes any int code along with a message.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class FirmwareUpgradeException extends IOTRuntimeException {

    public final static int ERROR_CODE = -99014;

    public FirmwareUpgradeException(String message) {
        super(ERROR_CODE, message);
    }

    /**
     * The int parameter is primitive, so unlike FFSException's overloads this one cannot receive a
     * null code.
     */
    public FirmwareUpgradeException(int errorCode, String message) {
        super(errorCode, message);
    }

    public FirmwareUpgradeException(String message, Exception cause){
        super(ERROR_CODE, message, cause);
    }

    public FirmwareUpgradeException(Exception cause){
        super(ERROR_CODE, cause);
    }
}
