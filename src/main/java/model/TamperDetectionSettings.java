package model;

/** The camera's tamper detection as last read from or written to it: on or off and its two sensitivities. */
public class TamperDetectionSettings {
    private boolean enabled;
    private String sensitivity;
    private String digitalSensitivity;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setDigitalSensitivity(String digitalSensitivity) {
        this.digitalSensitivity = digitalSensitivity;
    }

    public TamperConfigBuilder toBuilder() {
        return new TamperConfigBuilder(enabled, sensitivity, digitalSensitivity);
    }
}
