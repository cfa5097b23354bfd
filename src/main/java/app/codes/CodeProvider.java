/*
 * Interface for types that expose a single int through getValue.
 */
package app.codes;

public interface CodeProvider {
    int getValue();
}
