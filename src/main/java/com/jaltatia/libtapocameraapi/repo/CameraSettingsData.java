package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameranetwork.model.SdCardInfoCache;
import com.jaltatia.libtapocameranetwork.model.ServiceList;

/**
 * Mutable holder for the settings a camera last reported; every field starts null.
 */
public class CameraSettingsData {
    private SdCardInfoCache sdCardInfoCache;
    private ServiceList tapoCareNeedPayFunctionList;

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
}
