/*
 * Declares an empty public class with no fields or methods.
 */
package com.midetec.common.xml;

public class XMLUtils {
}
