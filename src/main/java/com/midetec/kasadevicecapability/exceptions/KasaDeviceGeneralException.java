/*
 * Kasa device exception that always uses the fixed error code ERROR_CODE, so callers supply only a
 * message, a cause or both.
 */
package com.midetec.kasadevicecapability.exceptions;

public class KasaDeviceGeneralException extends KasaDeviceException {

  /**
   * Shared by all three constructors. Handlers matching on the code see this value for every
   * instance.
   */
  private static final int ERROR_CODE = -99900;

  public KasaDeviceGeneralException(String message, Throwable cause) {
    super(ERROR_CODE, message, cause);
  }

  public KasaDeviceGeneralException(Throwable cause) {
    super(ERROR_CODE, cause);
  }

  public KasaDeviceGeneralException(String message) {
    super(ERROR_CODE, message);
  }
}
