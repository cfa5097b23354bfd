package com.jaltatia.libtapocameraapi.firmware;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.login.presenter.PresenterProvider;
import cloud.CloudContext;
import firmware.update.FirmwareUpdateInfo;

/**
 * The account's cameras' firmware updates: the latest firmware each device was told about, and
 * the state of an update in progress. Dropped when the account is released.
 */
public class FirmwareManager {
    /** The update status a device reports when no update is running. */
    private static final String STATUS_NORMAL = "normal";

    private final Map<String, FirmwareUpdateInfo> updateInfos = new ConcurrentHashMap<>();
    private final Map<String, String> updateStatuses = new ConcurrentHashMap<>();
    private final CloudContext context;

    public FirmwareManager(CloudContext context) {
        this.context = context;
        context.addReleaseListener(() -> {
            updateInfos.clear();
            updateStatuses.clear();
        });
    }

    /**
     * Keeps the device's latest firmware as its pending update. A reply without a version means
     * no newer firmware, and any pending update is dropped. The version goes into the
     * hardware-version field and the release log into the firmware-version field, as the update
     * screen reads them back.
     */
    public void saveLatestFirmwareInfo(String deviceId, LatestFirmwareInfo latestFirmwareInfo) {
        if (deviceId == null) {
            return;
        }
        if (latestFirmwareInfo == null || latestFirmwareInfo.getVersion() == null) {
            updateInfos.remove(deviceId);
            return;
        }
        FirmwareUpdateInfo info = new FirmwareUpdateInfo();
        info.setHardwareVersion(latestFirmwareInfo.getVersion());
        info.setFirmwareVersion(latestFirmwareInfo.getRelease_log());
        info.setUpdateLevel(latestFirmwareInfo.getType());
        updateInfos.put(deviceId, info);
    }

    /**
     * Asks each online camera of the account for its latest firmware and keeps the answer as its
     * pending update; a camera that does not answer keeps what was known before.
     */
    public void refreshFirmwareInfo() {
        TPIoTClientManager clientManager = PresenterProvider.providePresenter(context, TPIoTClientManager.class);
        for (BaseALIoTDevice device : clientManager.getDevices()) {
            String deviceId = device.getDeviceIdMD5();
            if (!device.isCamera() || !device.isOnline() || TPIoTClientManager.getCameraDeviceContext(deviceId) == null) {
                continue;
            }
            RepositoryLookup.forCameraDeviceId(deviceId, FirmwareRepository.class)
                    .fetchLatestFirmwareInfo()
                    .subscribe(info -> saveLatestFirmwareInfo(deviceId, info), throwable -> { });
        }
    }

    /**
     * The device's pending update; null when none is known.
     */
    public FirmwareUpdateInfo getFirmwareUpdateInfo(String deviceId) {
        return deviceId != null ? updateInfos.get(deviceId) : null;
    }

    /**
     * The update status the device last reported; a finished update ("normal") is not kept.
     */
    public void setUpdateStatus(String deviceId, String status, boolean lastUpgradingSuccess) {
        if (deviceId == null) {
            return;
        }
        if (status == null || STATUS_NORMAL.equals(status)) {
            updateStatuses.remove(deviceId);
        } else {
            updateStatuses.put(deviceId, status);
        }
    }

    /**
     * The device runs its latest firmware now: nothing is pending for it.
     */
    public void onUpgradeSucceeded(String deviceId) {
        if (deviceId != null) {
            updateInfos.remove(deviceId);
            updateStatuses.remove(deviceId);
        }
    }
}
