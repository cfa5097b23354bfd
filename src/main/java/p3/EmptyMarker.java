/*
 * Memberless abstract type; EmptyBuilder's constructor accepts one and ignores it.
 */
package p3;

abstract class EmptyMarker {
}
