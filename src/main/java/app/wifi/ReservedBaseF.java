/*
 * Declares an empty abstract class with no members that cannot be instantiated.
 */
package app.wifi;

public abstract class ReservedBaseF {
}
