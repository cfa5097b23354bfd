/*
 * Adds a fixed prefix to the message and keeps InvalidRequestException's code -20104; for example,
 * "deviceId" becomes "Mandatory parameter missing: deviceId".
 */
package com.midetec.iot.exceptions;

@SuppressWarnings("serial")
public class MandatoryParameterMissingException extends InvalidRequestException {

    public MandatoryParameterMissingException(String message) {
        super("Mandatory parameter missing: " + message);
    }

}
