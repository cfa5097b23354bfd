/*
 * An empty abstract class; subclasses get no fields or methods from it.
 */
package app.base;

public abstract class BaseMapper {
}
