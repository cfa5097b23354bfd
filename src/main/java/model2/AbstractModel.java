/*
 * Declares an empty abstract class with no members; it cannot be instantiated directly.
 */
package model2;

public abstract class AbstractModel {
}
