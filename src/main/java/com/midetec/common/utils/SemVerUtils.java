/*
 * Declares a public class that has no declared fields or methods.
 */
package com.midetec.common.utils;

public class SemVerUtils {
}
