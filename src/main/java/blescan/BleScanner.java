/*
 * Turns Android BLE scan results into BleDevice items on an observable, using one shared instance.
 * Each subscription checks that Bluetooth is on, stops whatever scan the instance was running, and
 * starts a low-latency scan filtered to one service UUID. Only the last scanner and callback are
 * kept, so one scan runs at a time. The scan keeps going until stopScan is called, and stopScan
 * shares the instance lock with the bookkeeping in startScan.
 */
package blescan;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ble.BleDevice;
import io.reactivex.Observable;

/** Process-wide BLE scanner: reports each device advertising the filter's service until stopScan. */
public class BleScanner {

    private BluetoothLeScanner scanner;
    private ScanCallback callback;

    public static BleScanner getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The instance is made when getInstance first touches this holder, and class initialization
     * makes sure that happens once.
     */
    private static class InstanceHolder {
        private static final BleScanner INSTANCE = new BleScanner();
    }

    public Observable<BleDevice> startScan(Application application, BleScanFilter filter) {
        return Observable.create(emitter -> {
            BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
            BluetoothLeScanner leScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
            if (leScanner == null) {
                emitter.onError(new IllegalStateException("bluetooth is off"));
                return;
            }
            // Ends the scan of the previous subscription, whose observable then gets no more
            // items.
            stopScan();
            ScanCallback scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    ScanRecord record = result.getScanRecord();
                    // Service data keys become UUID strings; with no scan record, name, services
                    // and raw bytes stay null and the map stays empty.
                    Map<String, byte[]> serviceData = new HashMap<>();
                    List<ParcelUuid> services = null;
                    String name = null;
                    byte[] bytes = null;
                    if (record != null) {
                        if (record.getServiceData() != null) {
                            for (Map.Entry<ParcelUuid, byte[]> entry : record.getServiceData().entrySet()) {
                                serviceData.put(entry.getKey().toString(), entry.getValue());
                            }
                        }
                        services = record.getServiceUuids();
                        name = record.getDeviceName();
                        bytes = record.getBytes();
                    }
                    emitter.onNext(new BleDevice(result.getRssi(), result.getDevice(), serviceData, name, services, bytes));
                }

                @Override
                public void onScanFailed(int errorCode) {
                    emitter.onError(new IllegalStateException("scan failed: " + errorCode));
                }
            };
            // Inside the lambda, this is the scanner instance, so this is the same lock that
            // stopScan holds.
            synchronized (this) {
                scanner = leScanner;
                callback = scanCallback;
            }
            ScanFilter scanFilter = new ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid.fromString(filter.getServiceUuid())).build();
            leScanner.startScan(Collections.singletonList(scanFilter),
                    new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        });
    }

    public synchronized void stopScan() {
        if (scanner != null && callback != null) {
            scanner.stopScan(callback);
        }
        scanner = null;
        callback = null;
    }
}
