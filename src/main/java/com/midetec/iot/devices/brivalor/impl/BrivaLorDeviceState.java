/*
 * Holds the last known radio, link and client figures for one device as nullable wrapper fields on
 * top of DeviceState. Updates arrive as other states and are folded in by merge, where a null
 * field means "not reported" and leaves the stored value alone. clone builds a copy in three
 * steps. It takes the superclass copy, sets the four SSID and passphrase fields directly, and then
 * merges this state into it, because merge never touches those four. Together the explicit setters
 * in clone and the checks in merge cover every field declared here.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.devices.common.DeviceState;

public class BrivaLorDeviceState extends DeviceState {

    /**
     * ethernetMac, the downlink SSIDs, rssi and ledStatus are copied by merge, and so by clone,
     * whenever the incoming value is non-null.
     */
    private String ethernetMac;
    private String downlinkSsid2g;
    private String downlinkSsid5g;
    /**
     * Not handled by merge, and neither are passphrase5g, ssid2g and ssid5g. A merged update never
     * changes it, so only a setter or clone carries a value into it.
     */
    private String passphrase2g;

    private String passphrase5g;

    private String mac2g;

    private String mac5g;
    /**
     * Like the passphrases, these are set only through their setters or by clone; merging another
     * state leaves both as they were.
     */
    private String ssid2g;
    private String ssid5g;
    /**
     * Wrapper types let null stand for a value the device did not report. merge skips nulls, so a
     * field once set can be replaced but never cleared back to null by merging.
     */
    private Boolean enabledUplink2G;
    private Boolean enabledUplink5G;
    private Boolean enabledDownlink2G;
    private Boolean enabledDownlink5G;
    private Boolean connectedUplink5G;
    private Boolean connectedUplink2G;
    private Integer rssi2G;
    private Integer rssi5G;
    private Integer ledStatus;
    private Integer uplinkTime2G;
    private Integer uplinkTime5G;
    /**
     * The one Long among the counters; merge copies it under the same non-null rule as the Integer
     * fields.
     */
    private Long applyConfigTime;
    private Integer clientNum2G;
    private Integer clientNum5G;

    public Long getApplyConfigTime() {
        return applyConfigTime;
    }

    public Integer getClientNum2G() {
        return clientNum2G;
    }

    public Integer getClientNum5G() {
        return clientNum5G;
    }

    public Boolean getConnectedUplink2G() {
        return connectedUplink2G;
    }

    public Boolean getConnectedUplink5G() {
        return connectedUplink5G;
    }

    public String getDownlinkSsid2g() {
        return downlinkSsid2g;
    }

    public String getDownlinkSsid5g() {
        return downlinkSsid5g;
    }

    public Boolean getEnabledDownlink2G() {
        return enabledDownlink2G;
    }

    public Boolean getEnabledDownlink5G() {
        return enabledDownlink5G;
    }

    public Boolean getEnabledUplink2G() {
        return enabledUplink2G;
    }

    public Boolean getEnabledUplink5G() {
        return enabledUplink5G;
    }

    public String getEthernetMac() {
        return ethernetMac;
    }

    public Integer getLedStatus() {
        return ledStatus;
    }

    public String getMac2g() {
        return mac2g;
    }

    public String getMac5g() {
        return mac5g;
    }

    /**
     * Gives callers of getNew a blank instance of this subclass instead of the base type.
     */
    @Override
    public DeviceState getNew() {
        return new BrivaLorDeviceState();
    }

    public String getPassphrase2g() {
        return passphrase2g;
    }

    public String getPassphrase5g() {
        return passphrase5g;
    }

    public Integer getRssi2G() {
        return rssi2G;
    }

    public Integer getRssi5G() {
        return rssi5G;
    }

    public String getSsid2g() {
        return ssid2g;
    }

    public String getSsid5g() {
        return ssid5g;
    }

    public Integer getUplinkTime2G() {
        return uplinkTime2G;
    }

    public Integer getUplinkTime5G() {
        return uplinkTime5G;
    }

    /**
     * Folds another state into this one. Only non-null incoming values overwrite, so a partial
     * update keeps the fields it does not mention. A state that is not a BrivaLorDeviceState
     * contributes only the fields handled by the superclass.
     */
    @Override
    public void merge(DeviceState state) {
        // Runs before the subclass fields. If state is null, the instanceof test below is false,
        // so what happens then rests on super.merge alone.
        super.merge(state);
        if (state instanceof BrivaLorDeviceState) {
            BrivaLorDeviceState brivaLorDeviceState = (BrivaLorDeviceState) state;
            // Only an absent value is ignored, so an update that reports false does overwrite a
            // stored true.
            if (brivaLorDeviceState.getEnabledUplink2G() != null) {
                this.setEnabledUplink2G(brivaLorDeviceState.getEnabledUplink2G());
            }
            if (brivaLorDeviceState.getEnabledUplink5G() != null) {
                this.setEnabledUplink5G(brivaLorDeviceState.getEnabledUplink5G());
            }
            if (brivaLorDeviceState.getEnabledDownlink2G() != null) {
                this.setEnabledDownlink2G(brivaLorDeviceState.getEnabledDownlink2G());
            }
            if (brivaLorDeviceState.getEnabledDownlink5G() != null) {
                this.setEnabledDownlink5G(brivaLorDeviceState.getEnabledDownlink5G());
            }
            if (brivaLorDeviceState.getConnectedUplink2G() != null) {
                this.setConnectedUplink2G(brivaLorDeviceState.getConnectedUplink2G());
            }
            if (brivaLorDeviceState.getConnectedUplink5G() != null) {
                this.setConnectedUplink5G(brivaLorDeviceState.getConnectedUplink5G());
            }
            // Counts and times are copied as reported with no range check, so zero or negative
            // values from an update replace the stored ones.
            if (brivaLorDeviceState.getClientNum2G() != null) {
                this.setClientNum2G(brivaLorDeviceState.getClientNum2G());
            }
            if (brivaLorDeviceState.getClientNum5G() != null) {
                this.setClientNum5G(brivaLorDeviceState.getClientNum5G());
            }
            if (brivaLorDeviceState.getUplinkTime2G() != null) {
                this.setUplinkTime2G(brivaLorDeviceState.getUplinkTime2G());
            }
            if (brivaLorDeviceState.getUplinkTime5G() != null) {
                this.setUplinkTime5G(brivaLorDeviceState.getUplinkTime5G());
            }
            if (brivaLorDeviceState.getApplyConfigTime() != null) {
                this.setApplyConfigTime(brivaLorDeviceState.getApplyConfigTime());
            }

            // Identity fields follow the same non-null rule; an empty string is not null and so
            // does overwrite a stored MAC or SSID.
            if (brivaLorDeviceState.getMac2g() != null) {
                this.setMac2g(brivaLorDeviceState.getMac2g());
            }
            if (brivaLorDeviceState.getMac5g() != null) {
                this.setMac5g(brivaLorDeviceState.getMac5g());
            }
            if (brivaLorDeviceState.getEthernetMac() != null) {
                this.setEthernetMac(brivaLorDeviceState.getEthernetMac());
            }
            if (brivaLorDeviceState.getDownlinkSsid2g() != null) {
                this.setDownlinkSsid2g(brivaLorDeviceState.getDownlinkSsid2g());
            }
            if (brivaLorDeviceState.getDownlinkSsid5g() != null) {
                this.setDownlinkSsid5g(brivaLorDeviceState.getDownlinkSsid5g());
            }
            // Example: this state holds rssi2G -60 and rssi5G null, and the update carries rssi2G
            // null and rssi5G -70. After these two checks, rssi2G stays -60 and rssi5G becomes
            // -70.
            if (brivaLorDeviceState.getRssi2G() != null) {
                this.setRssi2G(brivaLorDeviceState.getRssi2G());
            }
            if (brivaLorDeviceState.getRssi5G() != null) {
                this.setRssi5G(brivaLorDeviceState.getRssi5G());
            }
            if (brivaLorDeviceState.getLedStatus() != null) {
                this.setLedStatus(brivaLorDeviceState.getLedStatus());
            }
        }
    }

    public void setApplyConfigTime(Long applyConfigTime) {
        this.applyConfigTime = applyConfigTime;
    }

    public void setClientNum2G(Integer clientNum2G) {
        this.clientNum2G = clientNum2G;
    }

    public void setClientNum5G(Integer clientNum5G) {
        this.clientNum5G = clientNum5G;
    }

    public void setConnectedUplink2G(Boolean connectedUplink2G) {
        this.connectedUplink2G = connectedUplink2G;
    }

    public void setConnectedUplink5G(Boolean connectedUplink5G) {
        this.connectedUplink5G = connectedUplink5G;
    }

    public void setDownlinkSsid2g(String downlinkSsid2g) {
        this.downlinkSsid2g = downlinkSsid2g;
    }

    public void setDownlinkSsid5g(String downlinkSsid5g) {
        this.downlinkSsid5g = downlinkSsid5g;
    }

    public void setEnabledDownlink2G(Boolean enabledDownlink2G) {
        this.enabledDownlink2G = enabledDownlink2G;
    }

    public void setEnabledDownlink5G(Boolean enabledDownlink5G) {
        this.enabledDownlink5G = enabledDownlink5G;
    }

    public void setEnabledUplink2G(Boolean enabledUplink2G) {
        this.enabledUplink2G = enabledUplink2G;
    }

    public void setEnabledUplink5G(Boolean enabledUplink5G) {
        this.enabledUplink5G = enabledUplink5G;
    }

    public void setEthernetMac(String ethernetMac) {
        this.ethernetMac = ethernetMac;
    }

    public void setLedStatus(Integer ledStatus) {
        this.ledStatus = ledStatus;
    }

    public void setMac2g(String mac2g) {
        this.mac2g = mac2g;
    }

    public void setMac5g(String mac5g) {
        this.mac5g = mac5g;
    }

    public void setPassphrase2g(String passphrase2g) {
        this.passphrase2g = passphrase2g;
    }

    public void setPassphrase5g(String passphrase5g) {
        this.passphrase5g = passphrase5g;
    }

    public void setRssi2G(Integer rssi2G) {
        this.rssi2G = rssi2G;
    }

    public void setRssi5G(Integer rssi5G) {
        this.rssi5G = rssi5G;
    }

    public void setSsid2g(String ssid2g) {
        this.ssid2g = ssid2g;
    }

    public void setSsid5g(String ssid5g) {
        this.ssid5g = ssid5g;
    }

    public void setUplinkTime2G(Integer uplinkTime2G) {
        this.uplinkTime2G = uplinkTime2G;
    }

    public void setUplinkTime5G(Integer uplinkTime5G) {
        this.uplinkTime5G = uplinkTime5G;
    }

    /**
     * Returns a separate object, so setting fields on the copy or merging into it leaves this
     * state's fields as they were.
     */
    @Override
    public DeviceState clone() {
        // The cast expects super.clone to yield this subclass; if it produced another DeviceState
        // type, the cast would throw ClassCastException.
        BrivaLorDeviceState clone = (BrivaLorDeviceState) super.clone();
        // These four are set by hand because merge never copies ssid2g, ssid5g or the passphrases.
        // Unlike the merged fields, they are copied even when null.
        clone.setSsid2g(this.getSsid2g());
        clone.setSsid5g(this.getSsid5g());
        clone.setPassphrase2g(this.getPassphrase2g());
        clone.setPassphrase5g(this.getPassphrase5g());
        // Merging this into the clone copies every non-null field that merge handles. Fields that
        // merge skips and that were not set just above stay unset on the clone.
        clone.merge(this);
        return clone;
    }
}
