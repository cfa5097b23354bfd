/*
 * Drives one GATT connection up to a ready result. connect opens the link, the connected state
 * starts service discovery, discovery looks up the write and notify characteristics and writes the
 * notification descriptor, and the outcome of that write completes the ready subject. The subject
 * keeps only its first result, so whichever of success, failure, disconnect or timeout comes first
 * is what connect's observable emits, and one instance serves one connection. Once ready, send
 * writes through the cached write characteristic and notified values go to the callback.
 */
package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.jaltatia.tpble.EnumBLEStatus;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.subjects.SingleSubject;

/** A GATT connection to one BLE device: connects, subscribes to the notify characteristic, writes to the write characteristic. */
class ConnectionListener extends BluetoothGattCallback {

    /**
     * Written with ENABLE_NOTIFICATION_VALUE to switch notifications on; if the characteristic
     * lacks it, ready succeeds after only the local notification setting.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleConfig config;
    private final BleCallback callback;
    /**
     * Result codes: 0 ready, 1 Bluetooth off, 2 timeout, 3 disconnected, 4 no service, 5 no
     * characteristic, 6 descriptor write failed.
     */
    private final SingleSubject<BleResult> ready = SingleSubject.create();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;

    ConnectionListener(BleConfig config, BleCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    Observable<BleResult> connect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return Observable.just(new BleResult(1, "bluetooth is off"));
        }
        callback.onStatusChanged(new BleResult(0), EnumBLEStatus.BLE_STATUS_CONNECTING);
        gatt = adapter.getRemoteDevice(config.getAddress())
                .connectGatt(AppContextHolder.getInstance().getApplication(), false, this);
        // Failures come out as a BleResult and never as an error: a timeout, counted in
        // milliseconds, becomes code 2.
        return ready.timeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                .onErrorReturn(e -> new BleResult(2, "connect timed out"))
                .toObservable();
    }

    /**
     * Does nothing until discovery has found the write characteristic, so data sent too early is
     * dropped without notice.
     */
    void send(byte[] data) {
        if (gatt != null && writeCharacteristic != null) {
            writeCharacteristic.setValue(data);
            gatt.writeCharacteristic(writeCharacteristic);
        }
    }

    void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Unlike disconnect, this closes the gatt and clears the reference, after which send,
     * disconnect and release do nothing.
     */
    void release() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            callback.onStatusChanged(new BleResult(0), EnumBLEStatus.BLE_STATUS_CONNECTED);
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Completes ready with code 3 only if nothing completed it earlier, then reports the
            // platform status to the callback.
            ready.onSuccess(new BleResult(3, "disconnected, gatt status " + status));
            callback.onStatusChanged(new BleResult(status), EnumBLEStatus.BLE_STATUS_DISCONNECTED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattService service = gatt.getService(UUID.fromString(config.getServiceUuid()));
        if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
            ready.onSuccess(new BleResult(4, "service not found"));
            return;
        }
        writeCharacteristic = service.getCharacteristic(UUID.fromString(config.getWriteUuid()));
        BluetoothGattCharacteristic notify = service.getCharacteristic(UUID.fromString(config.getNotifyUuid()));
        if (writeCharacteristic == null || notify == null) {
            ready.onSuccess(new BleResult(5, "characteristic not found"));
            return;
        }
        gatt.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            ready.onSuccess(new BleResult(0));
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        ready.onSuccess(status == BluetoothGatt.GATT_SUCCESS ? new BleResult(0) : new BleResult(6, "notify not enabled"));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Each notification's raw bytes go straight to the callback, on the thread the platform
        // calls back on.
        callback.onDataReceived(characteristic.getValue());
    }
}
