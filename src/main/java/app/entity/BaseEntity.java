/*
 * Empty abstract base type with no state or behaviour of its own.
 */
package app.entity;

public abstract class BaseEntity {
}
