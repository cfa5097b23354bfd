/*
 * Holds what is needed to reach and log in to a device found by discovery. The CommonTDPResult
 * constructor copies each field from a parsed reply, including the values the reply nests under
 * its encryption scheme; those values arrive already defaulted when the scheme is missing. The
 * no-argument constructor leaves every field at its Java default for subclasses to fill. Apart
 * from setHttpPort, the fields can only be read.
 */
package com.jaltatia.libtdp.bean;

import com.jaltatia.libtdp.bean.common.CommonTDPResult;
import com.jaltatia.libtdp.bean.common.EnumEncryptType;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;

import java.io.Serializable;

/**
 * A device found on the LAN by TDP discovery, with how to reach and log in to it.
 */
public class TDPIoTDevice implements Serializable {
    protected String ip;
    protected String mac;
    protected String deviceType;
    protected String deviceModel;
    protected String owner;
    protected boolean factoryDefault;
    protected boolean isSupportHttps;
    /**
     * 0 when the reply had no mgt_encrypt_schm, because CommonTDPResult.getHttpPort falls back to
     * 0.
     */
    protected int httpPort;
    protected boolean isSupportIoTCloud;
    protected String deviceIdMd5;
    protected EnumEncryptType encryptType;
    protected String tdpEncryptType;
    /**
     * Boxed, so a missing KLAP version stays null rather than becoming 0.
     */
    protected Integer klapVer;
    protected int loginVersion;
    protected boolean ans;
    protected TDPTpapInfo tpap;
    /**
     * Null when the reply had no tpap_preferred, which is distinct from an explicit false.
     */
    protected Boolean tpapPreferred;
    /**
     * Private, unlike the other fields, so subclasses cannot set it; TDPCameraDevice overrides
     * getHardwareVersion to read its own field instead.
     */
    private String hardwareVersion;
    private String obdSrc;

    public TDPIoTDevice() {
    }

    public TDPIoTDevice(CommonTDPResult result) {
        this.ip = result.getIp();
        this.mac = result.getMac();
        this.deviceType = result.getDeviceType();
        this.deviceModel = result.getDeviceModel();
        this.owner = result.getOwner();
        this.factoryDefault = result.isFactoryDefault();
        this.isSupportHttps = result.isSupportHttps();
        this.httpPort = result.getHttpPort();
        this.hardwareVersion = result.getHardwareVersion();
        this.isSupportIoTCloud = result.isSupportIoTCloud();
        // Lowercased so the stored MD5 has one case, e.g. "AB12" becomes "ab12"; the null check
        // keeps a missing id null instead of throwing NullPointerException.
        this.deviceIdMd5 = result.getDeviceIdMd5() != null ? result.getDeviceIdMd5().toLowerCase() : null;
        this.encryptType = result.getEncryptType();
        this.tdpEncryptType = result.getTdpEncryptType();
        this.klapVer = result.getKlapVer();
        this.loginVersion = result.getLoginVersion();
        this.ans = result.getANS();
        this.tpap = result.getTpap();
        this.tpapPreferred = result.getTpapPreferred();
        this.obdSrc = result.getObdSrc();
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isFactoryDefault() {
        return factoryDefault;
    }

    public boolean isSupportHttps() {
        return isSupportHttps;
    }

    public int getHttpPort() {
        return httpPort;
    }

    /**
     * The only setter here, so the port can be changed after construction.
     */
    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public boolean isSupportIoTCloud() {
        return isSupportIoTCloud;
    }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    public EnumEncryptType getEncryptType() {
        return encryptType;
    }

    public String getTdpEncryptType() {
        return tdpEncryptType;
    }

    public Integer getKlapVersion() {
        return klapVer;
    }

    public int getLoginVersion() {
        return loginVersion;
    }

    public boolean getANS() {
        return ans;
    }

    public TDPTpapInfo getTpap() {
        return tpap;
    }

    public Boolean getTpapPreferred() {
        return tpapPreferred;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getObdSrc() {
        return obdSrc;
    }
}
