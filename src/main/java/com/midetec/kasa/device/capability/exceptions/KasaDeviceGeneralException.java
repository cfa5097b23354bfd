/*
 * Kasa device exception with a fixed error code: all three constructors pass -99900, so only the
 * message and cause vary between instances.
 */
package com.midetec.kasa.device.capability.exceptions;

public class KasaDeviceGeneralException extends KasaDeviceException {

    public KasaDeviceGeneralException(String message) {
        super(-99900, message);
    }

    public KasaDeviceGeneralException(String message, Throwable cause) {
        super(-99900, message, cause);
    }

    public KasaDeviceGeneralException(Throwable cause) {
        super(-99900, cause);
    }
}
