/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package app.robot.transport;

public abstract class TransportBase {
}
