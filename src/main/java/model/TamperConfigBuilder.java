/*
 * Carries the tamper values that TamperDetectionSettings.toBuilder copies in, lets a screen change
 * the switch and the sensitivity, and packs them into a TamperDetectConfig.
 */
package model;

import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtapocameranetwork.model.TamperDetectConfig;

/** A copy of the tamper settings to change, built into the config that is sent to the camera. */
public class TamperConfigBuilder {
    private boolean enabled;
    private String sensitivity;
    /**
     * Final with no setter: the digital sensitivity read from the camera passes into every built
     * config unchanged.
     */
    private final String digitalSensitivity;

    public TamperConfigBuilder(boolean enabled, String sensitivity, String digitalSensitivity) {
        this.enabled = enabled;
        this.sensitivity = sensitivity;
        this.digitalSensitivity = digitalSensitivity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public TamperDetectConfig build() {
        // The boolean goes out as the raw value of its OptionSwitch, which is what the
        // TamperDetectConfig constructor is given.
        return new TamperDetectConfig(OptionSwitch.fromBoolean(enabled).getRaw(), sensitivity, digitalSensitivity);
    }
}
