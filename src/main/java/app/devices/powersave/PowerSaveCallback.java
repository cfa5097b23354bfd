/*
 * Receives the result of a power save mode check, one method per outcome.
 */
package app.devices.powersave;

public interface PowerSaveCallback {
    void onInPowerSaveMode();
    void onNotInPowerSaveMode();
}
