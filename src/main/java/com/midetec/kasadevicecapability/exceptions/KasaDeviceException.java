/*
 * Kasa-specific base runtime exception that passes an integer error code, and optionally a message
 * and cause, straight to IOTRuntimeException.
 */
package com.midetec.kasadevicecapability.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class KasaDeviceException extends IOTRuntimeException {

  public KasaDeviceException(Integer errorCode, String message, Throwable cause) {
    super(errorCode, message, cause);
  }

  public KasaDeviceException(Integer errorCode, Throwable cause) {
    super(errorCode, cause);
  }

  public KasaDeviceException(Integer errorCode, String message) {
    super(errorCode, message);
  }
}
