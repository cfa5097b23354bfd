/*
 * Holds public static, non-final Integer settings; defaultValue copies initialValue once, at class
 * initialization, and does not follow later changes to it.
 */
package com.midetec.lorletec;

public class LorleTecConstants {

  public static Integer initialValue = 1;

  public static Integer maxCount = 24;

  public static Integer defaultValue = initialValue;

  public static Integer defaultFlag = 0;

}
