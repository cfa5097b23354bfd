/*
 * Empty abstract class with no members; it cannot be instantiated and serves only as a supertype.
 */
package app.model.base;

public abstract class AbstractBaseModel {
}
