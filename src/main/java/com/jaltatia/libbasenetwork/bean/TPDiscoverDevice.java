/*
 * Wraps one discovered device from either of two sources, so callers can read the id hash, model,
 * name, onboarding source, owner, MAC and factory-default flag without checking which source is
 * behind it. Each accessor asks the Kasa info first and then the TDP device. When neither is set
 * it returns null, an empty name or false.
 */
package com.jaltatia.libbasenetwork.bean;

import androidx.annotation.Nullable;

import com.jaltatia.libtdp.bean.TDPIoTDevice;
import com.midetec.kasa.IKasaDeviceInfo;

import app.util2.Codec;

/**
 * A discovered device, backed either by Kasa device info or by a TDP IoT device.
 * The Kasa info takes precedence when both are set.
 */
public class TPDiscoverDevice {

    /**
     * Each constructor sets only one of these fields, but the setters can later fill the other;
     * once both are set, the Kasa info answers every query.
     */
    private IKasaDeviceInfo kasaUdpDevice;
    private TDPIoTDevice tdpIoTDevice;

    public TPDiscoverDevice(TDPIoTDevice tdpIoTDevice) {
        this.tdpIoTDevice = tdpIoTDevice;
    }

    public TPDiscoverDevice(IKasaDeviceInfo kasaUdpDevice) {
        this.kasaUdpDevice = kasaUdpDevice;
    }

    public String getDeviceIdMd5() {
        if (kasaUdpDevice != null) {
            // The Kasa id is hashed here with Codec.md5Hex, whereas the TDP branch returns the
            // value its device already exposes.
            return Codec.md5Hex(kasaUdpDevice.getDeviceId());
        } else if (tdpIoTDevice != null) {
            return tdpIoTDevice.getDeviceIdMd5();
        }
        return null;
    }

    @Nullable
    public String getDeviceModel() {
        if (this.kasaUdpDevice != null) {
            return kasaUdpDevice.getDeviceModel();
        } else if (tdpIoTDevice != null) {
            return tdpIoTDevice.getDeviceModel();
        }
        return null;
    }

    public String getDeviceName() {
        if (kasaUdpDevice != null) {
            return kasaUdpDevice.getDeviceAlias();
        } else if (tdpIoTDevice != null) {
            // The TDP branch gives no alias, so the model string serves as the name.
            return tdpIoTDevice.getDeviceModel();
        }
        // Unlike the other accessors, the name falls back to an empty string rather than null.
        return "";
    }

    @Nullable
    public String getObdSrc() {
        if (kasaUdpDevice != null) {
            return kasaUdpDevice.getOnboardingSourceValue();

        } else if (tdpIoTDevice != null) {
            return tdpIoTDevice.getObdSrc();
        }
        return null;
    }

    public IKasaDeviceInfo getKasaUdpDevice() {
        return kasaUdpDevice;
    }

    @Nullable
    public String getOwner() {
        if (kasaUdpDevice != null) {
            return kasaUdpDevice.getUsername();
        } else if (tdpIoTDevice != null) {
            return tdpIoTDevice.getOwner();
        }
        return null;
    }

    @Nullable
    public String getMac() {
        if (kasaUdpDevice != null) {
            return kasaUdpDevice.getDeviceAddress();
        } else if (tdpIoTDevice != null) {
            return tdpIoTDevice.getMac();
        }
        return null;
    }

    public TDPIoTDevice getTdpIoTDevice() {
        return tdpIoTDevice;
    }

    public boolean isFactoryDefault() {
        if (kasaUdpDevice != null) {
            // A Kasa-backed device reports false even if a TDP device was also set.
            return false;
        } else if (tdpIoTDevice != null) {
            return tdpIoTDevice.isFactoryDefault();
        }
        return false;
    }

    public void setKasaUdpDevice(IKasaDeviceInfo kasaUdpDevice) {
        this.kasaUdpDevice = kasaUdpDevice;
    }

    public void setTdpIoTDevice(TDPIoTDevice tdpIoTDevice) {
        this.tdpIoTDevice = tdpIoTDevice;
    }
}
