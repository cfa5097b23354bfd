/*
 * Memberless abstract type; RecordBuilder takes one, and Record passes null.
 */
package p3;

abstract class OuterMarker {
}
