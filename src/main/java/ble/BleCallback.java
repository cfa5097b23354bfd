/*
 * Receives connection status changes with a result, and raw incoming bytes.
 */
package ble;

import com.jaltatia.tpble.EnumBLEStatus;

public interface BleCallback {
    void onStatusChanged(BleResult result, EnumBLEStatus status);
    void onDataReceived(byte[] data);
}
