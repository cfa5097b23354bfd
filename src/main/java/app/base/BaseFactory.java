/*
 * Declares an empty abstract class; subclasses gain no state or behavior.
 */
package app.base;

public abstract class BaseFactory {
}
