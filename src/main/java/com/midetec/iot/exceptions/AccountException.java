/*
 * Authentication exception for account errors; each constructor passes its numeric code, with a
 * message, a cause or both, unchanged to `AuthenticationException`.
 */
package com.midetec.iot.exceptions;

import com.midetec.iot.authentication.exceptions.AuthenticationException;

public class AccountException extends AuthenticationException {

  public AccountException(Integer code, Exception cause) {
    super(code, cause);
  }

  public AccountException(Integer code, String message) {
    super(code, message);
  }

  public AccountException(Integer code, String message, Exception cause) {
    super(code, message, cause);
  }
}
