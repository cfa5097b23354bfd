/*
 * Declares an empty abstract base class with no members, usable as a common supertype.
 */
package com.jaltatia.hellotp.util;

public abstract class BaseUtil {

}
