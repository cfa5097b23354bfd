/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.midetec.tpcommon.discovery;

public abstract class DiscoveryBase {
}
