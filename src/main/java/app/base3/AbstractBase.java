/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.base3;

public abstract class AbstractBase {
}
