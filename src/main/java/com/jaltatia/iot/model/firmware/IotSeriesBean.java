package com.jaltatia.iot.model.firmware;

import com.jaltatia.iot.view.quicksetup.base.EnumCountry;

import java.util.ArrayList;
import java.util.List;

/**
 * One firmware series of the update list: the devices of one model and region that take the same
 * new version, by device id, with where the update of the series stands and which devices fell out
 * of it on the way.
 */
public class IotSeriesBean {

    private final String id;
    private final String model;
    private final EnumCountry countrySpecs;
    private final String newVersion;
    private final String releaseNote;
    private EnumIoTSeriesState currentState = EnumIoTSeriesState.IDLE;
    private int progress;
    private int successCount;
    private final List<String> ioTDeviceStateList = new ArrayList<>();
    private final List<String> downloadFailedList = new ArrayList<>();
    private final List<String> batteryDisallowList = new ArrayList<>();
    private final List<String> transferFailedList = new ArrayList<>();
    private final List<String> downloadedButNotTransferredList = new ArrayList<>();

    public IotSeriesBean(String id, String model, EnumCountry countrySpecs, String newVersion, String releaseNote) {
        this.id = id;
        this.model = model;
        this.countrySpecs = countrySpecs;
        this.newVersion = newVersion;
        this.releaseNote = releaseNote;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public EnumCountry getCountrySpecs() {
        return countrySpecs;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public EnumIoTSeriesState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(EnumIoTSeriesState currentState) {
        this.currentState = currentState;
    }

    /** Download or install progress of the series, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** How many devices of the series run the new version. */
    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    /** Every device of the series. */
    public List<String> getIoTDeviceStateList() {
        return ioTDeviceStateList;
    }

    public List<String> getDownloadFailedList() {
        return downloadFailedList;
    }

    /** Devices whose battery was too low to take the update. */
    public List<String> getBatteryDisallowList() {
        return batteryDisallowList;
    }

    /** Sub devices the hub failed to hand the firmware to. */
    public List<String> getTransferFailedList() {
        return transferFailedList;
    }

    public List<String> getDownloadedButNotTransferredList() {
        return downloadedButNotTransferredList;
    }
}
