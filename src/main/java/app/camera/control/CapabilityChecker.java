/*
 * Reports whether the integer capability code passed in is supported.
 */
package app.camera.control;

public interface CapabilityChecker {

    public boolean isSupported(int capability);

}
