package app.transport;

/**
 * Base of the settings an IoT client transport is built from (device address, BLE address, cloud pass-through).
 */
public abstract class IoTTransportConfig {
}
