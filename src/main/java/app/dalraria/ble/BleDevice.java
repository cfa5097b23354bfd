package app.dalraria.ble;

import transport.BaseDevice;

/**
 * Identifies a BLE device by its address.
 */
public class BleDevice extends BaseDevice {
    private final String address;

    public BleDevice(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }
}
