/*
 * Device record that adds a hardware version to the inherited device fields. The copying
 * constructor fills those fields from a CommonTDPResult. The empty constructor leaves them unset.
 */
package com.jaltatia.libtdp.bean;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtdp.bean.common.CommonTDPResult;

import java.io.Serializable;

public class TDPKasaDevice extends TDPIoTDevice implements Serializable {

    /**
     * Gson reads and writes this field under the JSON key hw_ver.
     */
    @SerializedName("hw_ver")
    private String hardwareVersion;

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    /**
     * Reads all values straight from the result's getters, so result must not be null.
     */
    public TDPKasaDevice(CommonTDPResult result) {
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
        // Lowercased so the id always has one case. A null id here throws NullPointerException.
        this.deviceIdMd5 = result.getDeviceIdMd5().toLowerCase();
        this.encryptType = result.getEncryptType();
        this.tdpEncryptType = result.getTdpEncryptType();
        this.klapVer = result.getKlapVer();
        this.ans = result.getANS();
        this.tpap = result.getTpap();
        this.tpapPreferred = result.getTpapPreferred();
    }

    /**
     * Leaves every field at its default, for callers that set values afterwards.
     */
    public TDPKasaDevice() {

    }
}
