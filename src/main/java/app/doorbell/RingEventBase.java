/*
 * Declares an empty abstract base type with no members.
 */
package app.doorbell;

public abstract class RingEventBase {
}
