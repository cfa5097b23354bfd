/*
 * Declares an empty abstract class with nothing for subclasses to inherit.
 */
package app.base;

public abstract class BaseListener {
}
