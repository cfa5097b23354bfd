/*
 * An empty abstract class that gives subclasses no fields or methods.
 */
package app.base;

public abstract class BaseAdapter {

}
