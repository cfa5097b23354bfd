/*
 * Abstract base type with no members; subclasses supply all behavior.
 */
package app.base5;

public abstract class AbstractBase {
}
