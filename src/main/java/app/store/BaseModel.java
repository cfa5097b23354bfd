/*
 * An empty abstract class that gives subclasses no fields or methods.
 */
package app.store;

public abstract class BaseModel {
}
