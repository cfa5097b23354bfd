/*
 * Declares an empty abstract class with no members.
 */
package app.device.discovery;

public abstract class DiscoveryConstants {
}
