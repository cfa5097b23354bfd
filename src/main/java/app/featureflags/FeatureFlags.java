/*
 * Read-only switches for the MQTT, old process and CIPC features.
 */
package app.featureflags;

public interface FeatureFlags {

    boolean isMqttEnable();

    boolean isOldProcessEnable();

    boolean isCipcEnable();
}
