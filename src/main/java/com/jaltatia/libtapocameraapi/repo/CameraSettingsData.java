/*
 * Holds one camera's last known settings as plain fields whose setters store the given object with
 * no checks; CameraSettingRepository writes the SD card, paid-service list, camera info and
 * timezone entries into it as their reads come back.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameranetwork.model.AccountInfoCache;
import com.jaltatia.libtapocameranetwork.model.CameraInfoCache;
import com.jaltatia.libtapocameranetwork.model.LightFrequencyConfigs;
import com.jaltatia.libtapocameranetwork.model.LightFrequencyMode;
import com.jaltatia.libtapocameranetwork.model.SdCardInfoCache;
import com.jaltatia.libtapocameranetwork.model.ServiceList;
import com.jaltatia.libtapocameranetwork.model.Timezone;

/**
 * Mutable holder for the settings a camera last reported; every field starts null.
 */
public class CameraSettingsData {
    /**
     * Replaced as a whole on each SD card update; a component read without disk info leaves the
     * old entry.
     */
    private SdCardInfoCache sdCardInfoCache;
    /**
     * The paid-service list; the repository also saves a JSON copy of the same list through SP.
     */
    private ServiceList tapoCareNeedPayFunctionList;
    private AccountInfoCache accountInfo;
    /**
     * Built from the camera's basic info; a camera info read that lacks basic info leaves it
     * unchanged.
     */
    private CameraInfoCache cameraInfo;
    private LightFrequencyMode lightFrequencyMode;
    private LightFrequencyConfigs lightFrequencyConfigs;
    /**
     * Written both by a timezone read and by saveValue, so whichever ran last wins; its zone ID is
     * what getCameraId returns.
     */
    private Timezone timezone;

    public SdCardInfoCache getSdCardInfoCache() {
        return sdCardInfoCache;
    }

    public void setSdCardInfoCache(SdCardInfoCache sdCardInfoCache) {
        this.sdCardInfoCache = sdCardInfoCache;
    }

    public ServiceList getTapoCareNeedPayFunctionList() {
        return tapoCareNeedPayFunctionList;
    }

    public void setTapoCareNeedPayFunctionList(ServiceList tapoCareNeedPayFunctionList) {
        this.tapoCareNeedPayFunctionList = tapoCareNeedPayFunctionList;
    }

    public AccountInfoCache getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoCache accountInfo) {
        this.accountInfo = accountInfo;
    }

    public LightFrequencyMode getLightFrequencyMode() {
        return lightFrequencyMode;
    }

    public void setLightFrequencyMode(LightFrequencyMode lightFrequencyMode) {
        this.lightFrequencyMode = lightFrequencyMode;
    }

    public LightFrequencyConfigs getLightFrequencyConfigs() {
        return lightFrequencyConfigs;
    }

    public void setLightFrequencyConfigs(LightFrequencyConfigs lightFrequencyConfigs) {
        this.lightFrequencyConfigs = lightFrequencyConfigs;
    }

    public Timezone getTimezone() {
        return timezone;
    }

    public void setTimezone(Timezone timezone) {
        this.timezone = timezone;
    }

    public CameraInfoCache getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfoCache cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
