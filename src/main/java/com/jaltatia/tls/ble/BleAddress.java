package com.jaltatia.tls.ble;

import java.net.SocketAddress;

/**
 * Socket address for a BLE peer, identified only by its hardware address string, which is stored
 * as given.
 */
public class BleAddress extends SocketAddress {
    private static final long serialVersionUID = -2194472742972939981L;

    private final String bluetoothAddress;

    /**
     * @param address The hardware MAC address of the peer device
     */
    public BleAddress(String address) {
        bluetoothAddress = address;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }
}
