/*
 * Transport config carrying only a BLE device address string, read by BleRequestClient when
 * logging.
 */
package app.ble;

import app.transport.IoTTransportConfig;

public class BleAddress2 extends IoTTransportConfig {
    private String address;

    public BleAddress2(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
