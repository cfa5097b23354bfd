/*
 * Gson-mapped description of a peer device: identity, type, region, internet and modem flags,
 * supported connection types, and a nested block of operation and mesh modes. Each property is a
 * stored value with its getter and setter, and nothing is computed.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenredorPeerInfo {

    /**
     * Nested JSON object under "operation_mode_info", holding the current modes and the list of
     * supported operation modes.
     */
    public static class TmpOperationModeInfo {

        @SerializedName("current_mesh_mode")
        private String currentMeshMode;

        @SerializedName("current_operation_mode")
        private String currentOperationMode;

        /**
         * Boxed Boolean, so it stays null when the JSON omits the key, unlike the primitive flags
         * of the outer class.
         */
        @SerializedName("is_not_support_ap_mode")
        private Boolean isNotSupportApMode;

        @SerializedName("support_operation_mode")
        private List<String> supportOperationModeList;

        public String getCurrentMeshMode() {
            return currentMeshMode;
        }

        public String getCurrentOperationMode() {
            return currentOperationMode;
        }

        public Boolean getNotSupportApMode() {
            return isNotSupportApMode;
        }

        public List<String> getSupportOperationModeList() {
            return supportOperationModeList;
        }

        public void setCurrentMeshMode(String currentMeshMode) {
            this.currentMeshMode = currentMeshMode;
        }

        public void setCurrentOperationMode(String currentOperationMode) {
            this.currentOperationMode = currentOperationMode;
        }

        public void setNotSupportApMode(Boolean notSupportApMode) {
            isNotSupportApMode = notSupportApMode;
        }

        public void setSupportOperationModeList(List<String> supportOperationModeList) {
            this.supportOperationModeList = supportOperationModeList;
        }
    }

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("device_type")
    private String deviceType;

    /**
     * Primitive boolean: it reads as false when the JSON omits the key, and the same holds for
     * need_skip_restart_modem.
     */
    @SerializedName("internet_online")
    private boolean isInternetOnline;

    @SerializedName("need_skip_restart_modem")
    private boolean needSkipRestartModem;

    @SerializedName("operation_mode_info")
    private TmpOperationModeInfo operationModeInfo;

    @SerializedName("region_code")
    private String regionCode;

    /**
     * Stays null, not empty, when the JSON omits the key; the same holds for the supported
     * operation mode list.
     */
    @SerializedName("support_conn_type_list")
    private List<String> supportConnTypeList;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean getInternetOnline() {
        return isInternetOnline;
    }

    public boolean getNeedSkipRestartModem() {
        return needSkipRestartModem;
    }

    public TmpOperationModeInfo getOperationModeInfo() {
        return operationModeInfo;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public List<String> getSupportConnTypeList() {
        return supportConnTypeList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setInternetOnline(boolean internetOnline) {
        isInternetOnline = internetOnline;
    }

    public void setNeedSkipRestartModem(boolean needSkipRestartModem) {
        this.needSkipRestartModem = needSkipRestartModem;
    }

    public void setOperationModeInfo(TmpOperationModeInfo operationModeInfo) {
        this.operationModeInfo = operationModeInfo;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setSupportConnTypeList(List<String> supportConnTypeList) {
        this.supportConnTypeList = supportConnTypeList;
    }

}
