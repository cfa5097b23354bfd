/*
 * Declares an empty abstract class with no members or behavior of its own.
 */
package app.compatibility;

public abstract class AbstractMarker {
}
