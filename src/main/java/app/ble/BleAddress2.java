package app.ble;

import app.client.ClientConfig;

/**
 * Carries the BLE address of the target device as client configuration.
 */
public class BleAddress2 extends ClientConfig {
    private String address;

    public BleAddress2(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
