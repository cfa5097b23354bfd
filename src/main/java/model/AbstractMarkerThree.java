/*
 * Empty abstract class with no fields or methods; it can only serve as a base type.
 */
package model;

public abstract class AbstractMarkerThree {
}
