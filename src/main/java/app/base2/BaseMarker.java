/*
 * Abstract class with no members, so subclasses inherit no state or behaviour from it.
 */
package app.base2;

public abstract class BaseMarker {
}
