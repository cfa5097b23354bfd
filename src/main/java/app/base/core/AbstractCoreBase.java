/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.base.core;

public abstract class AbstractCoreBase {
}
