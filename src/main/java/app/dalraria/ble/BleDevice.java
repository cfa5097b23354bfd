/*
 * Wraps one BLE device address, fixed at construction, as transport configuration that callers
 * read back.
 */
package app.dalraria.ble;

import app.transport.IoTTransportConfig;

public class BleDevice extends IoTTransportConfig {
    private final String address;

    public BleDevice(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }
}
