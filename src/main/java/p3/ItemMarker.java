/*
 * Memberless abstract type; ItemBuilder's constructor accepts one and ignores it.
 */
package p3;

abstract class ItemMarker {
}
