package com.midetec.iot.config.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang.StringUtils;

public class ConfigUtils {

  /**
   * Returns the default when the value is null, empty or only whitespace, so "  " yields the
   * default while " a " is returned untouched.
   */
  public static String get(String value, String defaultValue) {
    if (isEmpty(value)) {
      return defaultValue;
    }
    return value;
  }

  public static boolean isEmpty(String value) {
    if (value == null) {
      return true;
    }
    return value.trim().length() == 0;
  }

  /**
   * Copies every non-null field declared on the class of to, read from from, so from must be of
   * that class or a subclass. Private fields are made accessible; other access failures surface
   * as a RuntimeException.
   */
  public static void merge(Object to, Object from) {
    try {
      for (Field field : to.getClass().getDeclaredFields()) {
        field.setAccessible(true);
        Object value = field.get(from);
        if (value != null) {
          field.set(to, value);
        }
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static Object runGetter(Field field, Object o) {
    // Find the correct method
    String mName = "get" + StringUtils.capitalize(field.getName());
    String cName = o.getClass().getName();
    try {
      return o.getClass().getMethod(mName).invoke(o);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(String.format("Could not find method: %s in Class %s",
          mName, cName), e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(String.format("Could not access method: %s in Class %s",
          mName, cName), e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(String.format("Could not invoke method: %s in Class %s",
          mName, cName), e);
    }
  }

    /**
     * A null Boolean falls back to the default, so callers always get a primitive.
     */
    public static boolean get(Boolean value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

}
