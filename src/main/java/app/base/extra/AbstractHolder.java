/*
 * Abstract base type with no members; subclasses supply all behavior.
 */
package app.base.extra;

public abstract class AbstractHolder {
}
