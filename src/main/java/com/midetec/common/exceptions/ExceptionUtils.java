/*
 * Provides static helpers that reject missing required arguments and read error codes from the
 * SDK's runtime and checked exception families.
 */
package com.midetec.common.exceptions;

import com.midetec.iot.exceptions.IOTException;
import com.midetec.iot.exceptions.MandatoryParameterMissingException;

import java.util.List;

/**
 * Utility class for exception related code
 */
public class ExceptionUtils {

  private static boolean isBlank(String str) {
    if (str == null) {
      return true;
    }
    return str.trim().length() == 0;
  }

  /**
   * Throws MandatoryParameterMissingException naming the field when the value is null, a String
   * that is empty or whitespace-only, or an empty List. Other types, such as empty maps or arrays,
   * pass without error.
   */
  public static void requireNotEmpty(Object o, String fieldName) {
    if (o == null) {
      throw new MandatoryParameterMissingException(fieldName);
    }
    if (o instanceof String && isBlank((String) o)) {
      throw new MandatoryParameterMissingException(fieldName);
    }
    if (o instanceof List && ((List<?>) o).size() == 0) {
      throw new MandatoryParameterMissingException(fieldName);
    }
  }

  public static int runtimeErrorCode(IOTRuntimeException i) {
    return i.getErrorCode();
  }

  public static int checkedErrorCode(IOTException i) {
    return i.getErrorCode();
  }

  /**
   * Checks the runtime family first, then the checked one. Any other throwable, including null,
   * yields the default. Because the return type is int, a null default combined with an
   * unrecognized throwable causes a NullPointerException during unboxing.
   */
  public static int resolveErrorCode(Throwable throwable, Integer defaultErrorCode) {
    Integer errorCode = defaultErrorCode;
    if (throwable instanceof IOTRuntimeException) {
      errorCode = runtimeErrorCode((IOTRuntimeException) throwable);
    } else if (throwable instanceof IOTException) {
      errorCode = checkedErrorCode((IOTException) throwable);
    }
    return errorCode;
  }

}
