/*
 * Declares an empty abstract class with no members for subclasses.
 */
package app.store;

public abstract class BaseRecord {
}
