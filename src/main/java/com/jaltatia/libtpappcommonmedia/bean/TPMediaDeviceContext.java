package com.jaltatia.libtpappcommonmedia.bean;

import com.jaltatia.libtpappcommonmedia.cloud.AccountContext;

import java.util.Objects;

/**
 * One camera within an account: the device (refreshed as the device list changes) and the MD5 of
 * its id, which keys its repositories and stream clients.
 */
public class TPMediaDeviceContext {
    private final String deviceIdMd5;
    private final AccountContext accountContext;
    private TPMediaDevice device;

    public TPMediaDeviceContext(TPMediaDevice device, AccountContext accountContext) {
        this.deviceIdMd5 = device.getDeviceIdMd5();
        this.accountContext = accountContext;
        this.device = device;
    }

    /** For a device not in the list yet; deviceIdMd5 is the MD5 of its id. */
    public TPMediaDeviceContext(String deviceIdMd5, AccountContext accountContext) {
        this.deviceIdMd5 = deviceIdMd5;
        this.accountContext = accountContext;
    }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    public AccountContext getAccountContext() {
        return accountContext;
    }

    public TPMediaDevice getDevice() {
        return device;
    }

    public void setDevice(TPMediaDevice device) {
        this.device = device;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TPMediaDeviceContext && Objects.equals(deviceIdMd5, ((TPMediaDeviceContext) o).deviceIdMd5);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deviceIdMd5);
    }
}
