/*
 * Holds one scanned Bluetooth device with its signal strength and, when built with the full
 * constructor, its name, characteristic values, services and scan record.
 */
package ble;

import android.bluetooth.BluetoothDevice;

import java.util.List;
import java.util.Map;

public class BleDevice {

    private BluetoothDevice device;
    private byte[] scanRecord;
    private String name;
    private Map characteristics;
    private int rssi;
    private List services;

    /**
     * This shorter constructor leaves name, characteristics, services and scan record null.
     */
    public BleDevice(int rssi, BluetoothDevice device) {
        this.rssi = rssi;
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * An empty array comes back only when uuid or the map is null; a missing key returns what get
     * gives, usually null, and a value that is not a byte array makes the cast throw.
     */
    public byte[] getCharacteristic(String uuid) {
        if (uuid != null && characteristics != null) {
            return (byte[]) characteristics.get(uuid);
        }
        return new byte[0];
    }

    public BleDevice(int rssi, BluetoothDevice device, Map results, String name,
                          List services, byte[] scanRecord) {
        this.rssi = rssi;
        this.device = device;
        this.characteristics = results;
        this.name = name;
        this.services = services;
        this.scanRecord = scanRecord;
    }
}
