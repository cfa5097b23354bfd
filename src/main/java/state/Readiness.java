/*
 * Exposes a single yes-or-no readiness check through isReady.
 */
package state;

public interface Readiness {
    boolean isReady();
}
