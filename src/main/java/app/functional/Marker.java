/*
 * Empty interface: implementing it adds a type but no members.
 */
package app.functional;

public interface Marker {
}
