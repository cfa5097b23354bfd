package com.jaltatia.libtapoiotapi.repository.ble;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext;
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotSetupRepository;

import app.device.discovery.TpDeviceHolder;
import app.util2.Codec;
import ble.BleDevice;
import blescan.BleScanFilter;
import blescan.BleScanner;
import cloud.CloudContext;
import io.reactivex.Observable;
import transport.config.BleTransportConfig;

/**
 * Finds a device in setup by BLE scan and opens the BLE transport to it.
 */
public class TapoIoTBleRepository {

    private final CloudContext cloudContext;
    private RobotSetupRepository setupRepository;

    public TapoIoTBleRepository(CloudContext cloudContext) {
        this.cloudContext = cloudContext;
    }

    /**
     * The scan stops at the first device advertising the filter's service; the config is aimed at
     * its address and connected. The holder is of the default type with the device's context when
     * the connect answer has no error, of another type otherwise.
     */
    public Observable<TpDeviceHolder> scanAndConnect(Context context, BleScanFilter filter, BleTransportConfig config) {
        return BleScanner.getInstance().startScan((Application) context.getApplicationContext(), filter)
                .filter(bleDevice -> bleDevice.getDevice() != null && !TextUtils.isEmpty(bleDevice.getDevice().getAddress()))
                .take(1)
                .doOnNext(bleDevice -> BleScanner.getInstance().stopScan())
                .flatMap(bleDevice -> connect(bleDevice, config));
    }

    private Observable<TpDeviceHolder> connect(BleDevice bleDevice, BleTransportConfig config) {
        String address = bleDevice.getDevice().getAddress();
        config.setTerminalUuid(address);
        TPRobotDeviceContext deviceContext = new TPRobotDeviceContext(Codec.md5(address), cloudContext);
        setupRepository = RepositoryLookup.forRobotDevice(deviceContext, RobotSetupRepository.class);
        return setupRepository.sendWithSuccessCheck(config)
                .map(connected -> new TpDeviceHolder(connected, deviceContext));
    }

    /** Stops the scan and closes the BLE transport opened by the last scanAndConnect. */
    public void stopBleConnect() {
        BleScanner.getInstance().stopScan();
        if (setupRepository != null) {
            setupRepository.disconnectBle();
            setupRepository = null;
        }
    }
}
