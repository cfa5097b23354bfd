/*
 * An empty abstract class with no members for subclasses to inherit.
 */
package app.base;

public abstract class BaseCallback {
}
