/*
 * Holds the system info a device reports as flat fields and turns them into a DeviceContext on
 * demand. getDeviceContext returns a context set through setDeviceContext when there is one;
 * otherwise it builds a fresh DeviceContextImpl from the reported fields. The built context is not
 * stored back, so each call without a set context returns a new object, and changes made to one
 * are not seen by the next call.
 */
package com.midetec.iot.devices.common;

import com.midetec.common.utils.Utils;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryUtils;

/**
 * System info a device reports: ids, versions, network and location, and its device context.
 */
public class GetSystemInfoResponse extends Response {

    /**
     * Null unless setDeviceContext was called; when set, it takes precedence over every reported
     * field in getDeviceContext.
     */
    private DeviceContext deviceContext;
    private String deviceId;
    private String alias;
    private String deviceName;
    private String type;
    private String model;
    private String mac;
    private String hardwareVersion;
    private String softwareVersion;
    private String hardwareId;
    private String firmwareId;
    private String oemId;
    /**
     * iconHash, onTime, ledOff, latitude, longitude and updating can be read here but are not
     * copied into the built context.
     */
    private String iconHash;
    /**
     * rssi is the Integer as reported; it is passed to setRSSI unchanged, with no unit conversion
     * here.
     */
    private Integer rssi;
    private Integer onTime;
    private Integer ledOff;
    private Integer lnkOn;
    private Integer holdOn;
    private Double latitude;
    private Double longitude;
    private Boolean tpapPreferred;
    private Integer streamVersion;
    private Boolean updating;

    /**
     * A reply read from a device sets no context: it gives a new one with the device's reported
     * ids, names, model, versions and signal, which the subclasses fill with their state.
     */
    public DeviceContext getDeviceContext() {
        // A set context is returned as is, so none of the reported fields below reach it.
        if (deviceContext != null) {
            return deviceContext;
        }
        // Each call on this path creates a new context, and the setters below receive null for any
        // field the reply left out.
        DeviceContextImpl context = new DeviceContextImpl();
        // Identity fields map one to one: deviceId, alias, deviceName and type become the
        // context's id, alias, name and type.
        context.setDeviceId(deviceId);
        context.setDeviceAlias(alias);
        context.setDeviceName(deviceName);
        context.setDeviceType(type);
        // the model cleaned as discovery cleans it ("HS300(US)" gives "HS300"): a strip's outlets copy it, and
        // their entry in the device configuration is found by it
        context.setModel(DiscoveryUtils.cleanUpDeviceModel(model, hardwareVersion));
        // The raw model string is kept alongside the cleaned one, so both forms are available from
        // the context.
        context.setDeviceModel(model);
        // The mac field passes through Utils.checkAndFormatMacAddress rather than being stored
        // raw.
        context.setDeviceAddress(Utils.checkAndFormatMacAddress(mac));
        context.setHardwareVersion(hardwareVersion);
        context.setSoftwareVersion(softwareVersion);
        context.setHardwareId(hardwareId);
        context.setFirmwareId(firmwareId);
        context.setOemId(oemId);
        // Signal and link fields go across unchanged: rssi as RSSI, then lnkOn and holdOn.
        context.setRSSI(rssi);
        context.setLnkOn(lnkOn);
        context.setHoldOn(holdOn);
        context.setTpapPreferred(tpapPreferred);
        context.setStreamVersion(streamVersion);
        return context;
    }

    /**
     * Setting a context makes getDeviceContext ignore every other field; passing null restores the
     * path that builds the context from the fields.
     */
    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    /**
     * Stores the model exactly as reported; cleaning happens only when getDeviceContext builds a
     * context.
     */
    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getFirmwareId() {
        return firmwareId;
    }

    public void setFirmwareId(String firmwareId) {
        this.firmwareId = firmwareId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public String getIconHash() {
        return iconHash;
    }

    public void setIconHash(String iconHash) {
        this.iconHash = iconHash;
    }

    public Integer getRssi() {
        return rssi;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public Integer getOnTime() {
        return onTime;
    }

    public void setOnTime(Integer onTime) {
        this.onTime = onTime;
    }

    public Integer getLedOff() {
        return ledOff;
    }

    public void setLedOff(Integer ledOff) {
        this.ledOff = ledOff;
    }

    public Integer getLnkOn() {
        return lnkOn;
    }

    public void setLnkOn(Integer lnkOn) {
        this.lnkOn = lnkOn;
    }

    public Integer getHoldOn() {
        return holdOn;
    }

    public void setHoldOn(Integer holdOn) {
        this.holdOn = holdOn;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Boolean getTpapPreferred() {
        return tpapPreferred;
    }

    public void setTpapPreferred(Boolean tpapPreferred) {
        this.tpapPreferred = tpapPreferred;
    }

    public Integer getStreamVersion() {
        return streamVersion;
    }

    public void setStreamVersion(Integer streamVersion) {
        this.streamVersion = streamVersion;
    }

    public Boolean getUpdating() {
        return updating;
    }

    public void setUpdating(Boolean updating) {
        this.updating = updating;
    }
}
