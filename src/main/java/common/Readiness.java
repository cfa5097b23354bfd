/*
 * Contract for objects that can report whether they are ready.
 */
package common;

public interface Readiness {
    boolean isReady();
}
