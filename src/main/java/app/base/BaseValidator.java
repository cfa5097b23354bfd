/*
 * An empty abstract class that gives subclasses no state or behavior.
 */
package app.base;

public abstract class BaseValidator {

}
