/*
 * Reports whether the device's Bluetooth adapter exists and is switched on.
 */
package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothUtils {
    /**
     * Returns null for a null context or when the system has no Bluetooth manager, so callers must
     * handle a missing adapter.
     */
    private static BluetoothAdapter getBluetoothAdapter(Context context) {
        if (context == null) {
            return null;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = null;
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        return bluetoothAdapter;
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter(context);
        // A null adapter short-circuits to false.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
}
