/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package app.store;

public abstract class BaseStore {

}
