/*
 * Runtime exception that always carries the fixed error code -99019 together with the caller's
 * message.
 */
package com.midetec.common.exceptions;

public class AssertionException extends IOTRuntimeException {

  private static final int ERROR_CODE = -99019;

  public AssertionException(String message) {
    super(ERROR_CODE, message);
  }
}
