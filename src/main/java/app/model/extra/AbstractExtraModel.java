/*
 * Memberless abstract type that subclasses extend; it adds no state or behavior of its own.
 */
package app.model.extra;

public abstract class AbstractExtraModel {
}
