/*
 * Empty abstract class that declares no fields or methods.
 */
package app.base6;

public abstract class BaseDevice2 {
}
