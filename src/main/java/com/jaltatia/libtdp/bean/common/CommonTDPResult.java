/*
 * Gson parses a discovery reply into this bean. Top-level keys map straight onto fields, while the
 * scheme values (HTTPS support, port, encryption and login details) sit in the nested
 * mgt_encrypt_schm object and are read through delegating getters. Each delegating getter first
 * checks encryptScheme for null and returns false, 0 or null when the reply lacks the scheme, so
 * callers need not check for it.
 */
package com.jaltatia.libtdp.bean.common;

import com.google.gson.annotations.SerializedName;

/**
 * A device's reply to a TDP discovery broadcast.
 */
public class CommonTDPResult extends BaseTDPJsonResult {
    /**
     * ip and mac have no SerializedName, so Gson reads them from the keys "ip" and "mac".
     */
    private String ip;
    private String mac;
    /**
     * The JSON key device_id is held here under the name deviceIdMd5; TDPIoTDevice lowercases it
     * when copying.
     */
    @SerializedName("device_id")
    private String deviceIdMd5;
    @SerializedName("device_name")
    private String deviceName;
    private String owner;
    @SerializedName("hw_ver")
    private String hardwareVersion;
    @SerializedName("fw_ver")
    private String firmwareVer;
    @SerializedName("is_support_iot_cloud")
    private boolean isSupportIoTCloud;
    @SerializedName("is_reset_wifi")
    private boolean resetWiFi;
    @SerializedName("obd_src")
    private String obdSrc;
    @SerializedName("mgt_encrypt_schm")
    private EncryptScheme encryptScheme;
    @SerializedName("encrypt_info")
    private EncryptedInfo encryptedInfo;
    private TDPTpapInfo tpap;
    /**
     * A boxed Boolean, so an absent tpap_preferred stays null instead of false.
     */
    @SerializedName("tpap_preferred")
    private Boolean tpapPreferred;

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceIdMd5() {
        return deviceIdMd5;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOwner() {
        return owner;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * Returns the same field as getHardwareVersion; both names read hw_ver.
     */
    public String getHardwareVer() {
        return hardwareVersion;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public boolean isSupportIoTCloud() {
        return isSupportIoTCloud;
    }

    public boolean isResetWiFi() {
        return resetWiFi;
    }

    public String getObdSrc() {
        return obdSrc;
    }

    public EncryptedInfo getEncryptedInfo() {
        return encryptedInfo;
    }

    public TDPTpapInfo getTpap() {
        return tpap;
    }

    public Boolean getTpapPreferred() {
        return tpapPreferred;
    }

    /**
     * False without a scheme, so a reply that lacks mgt_encrypt_schm counts as not supporting
     * HTTPS.
     */
    public boolean isSupportHttps() {
        return encryptScheme != null && encryptScheme.isSupportHttps();
    }

    public int getHttpPort() {
        return encryptScheme != null ? encryptScheme.getHttpPort() : 0;
    }

    public EnumEncryptType getEncryptType() {
        return encryptScheme != null ? encryptScheme.getEncryptType() : null;
    }

    public String getTdpEncryptType() {
        return encryptScheme != null ? encryptScheme.getTdpEncryptType() : null;
    }

    public Integer getKlapVer() {
        return encryptScheme != null ? encryptScheme.getKlapVer() : null;
    }

    public int getLoginVersion() {
        return encryptScheme != null ? encryptScheme.getLoginVersion() : 0;
    }

    public boolean getANS() {
        return encryptScheme != null && encryptScheme.getANS();
    }
}
