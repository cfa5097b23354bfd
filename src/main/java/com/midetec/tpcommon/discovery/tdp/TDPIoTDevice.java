/*
 * A device record that Gson fills from discovery replies. On top of the inherited device fields it
 * adds the management encryption scheme, owner, hardware version and optional TPAP info.
 * Convenience getters reach into the nested scheme and fall back to false or null when the scheme
 * is absent. toString renders the whole object back to JSON.
 */
package com.midetec.tpcommon.discovery.tdp;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;

import java.io.Serializable;

public class TDPIoTDevice extends TDPDevice implements Serializable {

    public static class EncryptScheme implements Serializable {

        /**
         * Stays false when the JSON omits the key, because Gson builds the object through its
         * no-argument constructor, which keeps this initializer.
         */
        @SerializedName("is_support_https")
        private boolean isSupportHttps = false;

        /**
         * Boxed so that a missing key stays null rather than becoming 0, which lets callers tell
         * an absent value from a version.
         */
        @SerializedName("new_klap")
        private Integer klapVer;

        @SerializedName("ANS")
        private Boolean ans;

        @SerializedName("http_port")
        private int httpPort;

        @SerializedName("encrypt_type")
        private EnumEncryptType encryptType;

        public EnumEncryptType getEncryptType() {
            return encryptType;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public boolean getANS() {

            // A missing ANS key leaves the field null, and null reads as false.
            return this.ans != null ? this.ans : false;

        }

        public Integer getKlapVer() {
            return klapVer;
        }

        public boolean isSupportHttps() {
            return this.isSupportHttps;
        }

        public void setEncryptType(
                EnumEncryptType encryptType) {
            this.encryptType = encryptType;
        }

        public void setHttpPort(int httpPort) {
            this.httpPort = httpPort;
        }

        public void setSupportHttps(boolean supportHttps) {
            isSupportHttps = supportHttps;
        }
    }

    @SerializedName("mgt_encrypt_schm")
    private EncryptScheme encryptScheme;

    /**
     * Has no SerializedName, so Gson uses the JSON key owner.
     */
    private String owner;

    @SerializedName("hw_ver")
    private String hardwareVersion;

    @Nullable
    @SerializedName("tpap")
    private TDPTpapInfo tpap;

    public TDPIoTDevice() {
    }

    /**
     * Returns false when there is no scheme, so callers need not check for null.
     */
    public boolean getANS() {
        return encryptScheme != null && encryptScheme.getANS();
    }

    public EncryptScheme getEncryptScheme() {
        return this.encryptScheme;
    }

    public String getHardwareVersion() {
        return this.hardwareVersion;
    }

    public Integer getKlapVersion() {
        if (encryptScheme != null) {
            return encryptScheme.getKlapVer();
        }
        return null;
    }

    public String getOwner() {
        return this.owner;
    }

    @Nullable
    public TDPTpapInfo getTpap() {
        return tpap;
    }

    public void setEncryptScheme(EncryptScheme encryptScheme) {
        this.encryptScheme = encryptScheme;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTpap(@Nullable
            TDPTpapInfo tpap) {
        this.tpap = tpap;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call. Fields inherited from TDPDevice are included, and Gson's
        // default leaves null fields out.
        return GsonUtils.getUnifiedGson().toJson(this);
    }
}
