/*
 * Declares an empty utility type with no fields or methods.
 */
package com.midetec.discovery;

public class DiscoveryServiceUtils {
}
