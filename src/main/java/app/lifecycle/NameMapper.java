/*
 * Declares a single mapping from one name string to another.
 */
package app.lifecycle;

public interface NameMapper {
    String mapName(String name);
}
