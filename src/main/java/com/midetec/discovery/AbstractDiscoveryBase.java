/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.midetec.discovery;

public abstract class AbstractDiscoveryBase {
}
