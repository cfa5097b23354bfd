/*
 * Empty abstract base type for transport configuration, with no members.
 */
package app.robot;

public abstract class TransportConfig {
}
