/*
 * An empty abstract class that adds no fields or methods to subclasses.
 */
package app.base;

public abstract class BaseHandler {
}
