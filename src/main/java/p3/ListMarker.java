/*
 * Memberless abstract type; ListBuilder takes one, and ItemList passes null.
 */
package p3;

abstract class ListMarker {
}
