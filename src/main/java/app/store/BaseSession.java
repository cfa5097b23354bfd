/*
 * An empty abstract class; subclasses inherit no state or behavior.
 */
package app.store;

public abstract class BaseSession {
}
