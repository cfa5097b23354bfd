/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package app.stream6;

public abstract class ConnectionBase {
}
