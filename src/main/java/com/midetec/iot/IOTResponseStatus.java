package com.midetec.iot;

import java.util.HashMap;
import java.util.Map;

/**
 * The Response Status of the request
 */

public enum IOTResponseStatus {

  /**
   * The request was processed ok by the service
   */
  SUCCESS(0),

  /**
   * There was an internal error while processing the request
   */
  ERROR(1),

  /**
   * The request is being processed by the service
   */
  PROGRESS(2),

  /**
   * There was an error while processing the request
   */
  FAILED(3),

  /**
   * The request was cancelled
   */
  CANCELLED(4),

  /**
   * The request was unauthorized
   */
  UNAUTHORIZED(5),


  /**
   * The request was forbidden
   */
  FORBIDDEN(6),

  /**
   * The request was timed out
   */
  TIMEOUT(7);

  private static Map<Integer, IOTResponseStatus> code2ValueMap = new HashMap<>();

  private int code;

  IOTResponseStatus(int code) {
    this.code = code;
  }

  public static IOTResponseStatus valueOf(int code) {
    return code2ValueMap.get(code);
  }

  static {
    code2ValueMap.put(0, SUCCESS);
    code2ValueMap.put(1, ERROR);
    code2ValueMap.put(2, PROGRESS);
    code2ValueMap.put(3, FAILED);
    code2ValueMap.put(4, CANCELLED);
    code2ValueMap.put(5, UNAUTHORIZED);
    code2ValueMap.put(6, FORBIDDEN);
    code2ValueMap.put(7, TIMEOUT);
  }

  public int getCode() {
    return code;
  }
}
