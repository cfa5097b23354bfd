/*
 * Reports the result of a location settings check to callers.
 */
package location;

public interface LocationCallback {
    void onSettingsSatisfied();

    void onResolutionStarted();
}
