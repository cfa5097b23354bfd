/*
 * Declares an empty abstract class that carries no state or behavior.
 */
package app.base;

public abstract class BaseProcessor {

}
