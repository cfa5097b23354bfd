/*
 * Describes one device endpoint as reported in XML: its address and network type, endpoint number
 * and status, category, hardware and firmware identity, and its list of controls. Reading is
 * lenient: every declared element is optional, so any getter may return null. Nested types such as
 * DeviceCategory, DeviceControls, EndpointStatus and NetworkType are read and written by their own
 * mappings.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/*
 * Data Class of DeviceInfo
 */
@Root(name = "DeviceInfo", strict = false)
@Namespace(reference = "http://tpra.tp-link.com/")
public class DeviceInfo {
    /**
     * The same pair appears in DeviceAddress under the names addr_len and dev_addr, so copying
     * between the two classes must map deviceAddr to devAddr by hand; nothing checks the length
     * against the string.
     */
    @Element(name = "addr_len", required = false)
    private Integer addrLen;
    @Element(name = "device_addr", required = false)
    private String deviceAddr;
    /**
     * Read through DeviceCategory's name-based enum mapping, so a name that is not one of its
     * constants makes deserialization throw instead of leaving the field null.
     */
    @Element(name = "device_category", required = false)
    private DeviceCategory deviceCategory;
    @Element(name = "device_controls", required = false)
    private DeviceControls deviceControls;
    @Element(name = "device_name", required = false)
    private String deviceName;
    @Element(name = "device_uid", required = false)
    private String deviceUid;
    @Element(name = "endpoint", required = false)
    private Integer endpoint;
    @Element(name = "endpoint_status", required = false)
    private EndpointStatus endpointStatus;
    @Element(name = "fw_version", required = false)
    private String fwVersion;
    @Element(name = "hw_version", required = false)
    private String hwVersion;
    @Element(name = "manufacture", required = false)
    private String manufacture;
    @Element(name = "model", required = false)
    private String model;
    @Element(name = "network_type", required = false)
    private NetworkType networkType;
    /**
     * A separate count; nothing here ties it to the size of the device_controls list, so either
     * one may be present without the other.
     */
    @Element(name = "num_controls", required = false)
    private Integer numControls;

    public Integer getAddrLen() {
        return addrLen;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public DeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public DeviceControls getDeviceControls() {
        return deviceControls;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public Integer getEndpoint() {
        return endpoint;
    }

    public EndpointStatus getEndpointStatus() {
        return endpointStatus;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getModel() {
        return model;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public Integer getNumControls() {
        return numControls;
    }

    public void setAddrLen(Integer addrLen) {
        this.addrLen = addrLen;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public void setDeviceCategory(DeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceControls(DeviceControls deviceControls) {
        this.deviceControls = deviceControls;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setEndpoint(Integer endpoint) {
        this.endpoint = endpoint;
    }

    public void setEndpointStatus(EndpointStatus endpointStatus) {
        this.endpointStatus = endpointStatus;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setNumControls(Integer numControls) {
        this.numControls = numControls;
    }
}
