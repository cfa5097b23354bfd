package com.jaltatia.hellotp.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltatia.hellotp.features.clientlist.view.ClientViewModel;
import com.jaltatia.hellotp.shared.ReachabilityEnum;
import com.jaltatia.smarthome.model.SmartDevice;

import java.util.List;

/**
 * Device model for a range extender that is also a smart plug; VIRTUAL_TYPES lists the two simpler
 * types this one device combines.
 */
public class ExtenderSmartPlug extends SmartDevice {

    private static final String TAG = ExtenderSmartPlug.class.getSimpleName();

    public final static String DEVICE_TYPE = "IOT.BRIVALOR.SMARTPLUG";

    /**
     * Two entries: the plug type and the extender type, so the device can be treated as either.
     */
    public final static String VIRTUAL_TYPES[] = {"IOT.SMARTPLUGSWITCH", "IOT.BRIVALOR"};

    @JsonIgnore
    public static boolean isExtenderPlug(String deviceType) {
        return deviceType.equalsIgnoreCase(DEVICE_TYPE);
    }

    // BASIC INFO
    private String firmware;
    private String macEthernet;
    private ReachabilityEnum reachability;
    private String ledStatus;
    private String systemTime;

    // UPLINK (24G)
    private String uplinkSsid2G;
    private String uplinkBssid2G;
    private String uplinkTime2G;
    private int rssi2G;
    private int uplink2GSpeed;
    private boolean connectedUplink2G;
    private int clientNum2G;
    private String mac2g;

    // UPLINK (5G)
    private String uplinkSsid5G;
    private String uplinkBssid5G;
    private String uplinkTime5G;
    private int rssi5G;
    private int uplink5GSpeed;
    private boolean connectedUplink5G;
    private int clientNum5G;
    private String mac5g;

    // UPLINK (both 2.4G & 5G)
    private List<ClientViewModel> clientViewModelList;

    // DOWNLINK (24G)
    private String downlinkSsid2G;
    private String downlinkBssid2G;
    private String passphrase2G;

    // DOWNLINK (5G)
    private String downlinkSsid5G;
    private String downlinkBssid5G;
    private String passphrase5G;

    // UPLINK/DOWNLINK ENABLED
    private boolean enabledUplink2G;
    private boolean enabledUplink5G;
    private boolean enabledDownlink2g;
    private boolean enabledDownlink5g;

    private String username;
    private String password;

    /**
     * Every instance starts with DEVICE_TYPE as its type, so a freshly built or cloned object is
     * recognised by isExtenderPlug without further setup.
     */
    public ExtenderSmartPlug() {
        super();
        setType(DEVICE_TYPE);
        // typeOrder is the ordinal of EXTENDER_SMART_PLUG, so reordering TypeOrder constants
        // changes where this device sorts.
        this.typeOrder = TypeOrder.EXTENDER_SMART_PLUG.ordinal();
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public int getClientNum2G() {
        return clientNum2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public int getClientNum5G() {
        return clientNum5G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public List<ClientViewModel> getClientViewModelList() {
        return clientViewModelList;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getDownlinkBssid2G() {
        return downlinkBssid2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getDownlinkBssid5G() {
        return downlinkBssid5G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getDownlinkSsid2G() {
        return downlinkSsid2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getDownlinkSsid5G() {
        return downlinkSsid5G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getFirmware() {
        return firmware;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getLedStatus() {
        return ledStatus;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getMac2g() {
        return mac2g;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getMac5g() {
        return mac5g;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getMacEthernet() {
        return macEthernet;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getPassphrase2G() {
        return passphrase2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getPassphrase5G() {
        return passphrase5G;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public ReachabilityEnum getReachability() {
        return reachability;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public int getRssi2G() {
        return rssi2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public int getRssi5G() {
        return rssi5G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getSystemTime() {
        return systemTime;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public int getUplink2GSpeed() {
        return uplink2GSpeed;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public int getUplink5GSpeed() {
        return uplink5GSpeed;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getUplinkBssid2G() {
        return uplinkBssid2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getUplinkBssid5G() {
        return uplinkBssid5G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getUplinkSsid2G() {
        return uplinkSsid2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getUplinkSsid5G() {
        return uplinkSsid5G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getUplinkTime2G() {
        return uplinkTime2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public String getUplinkTime5G() {
        return uplinkTime5G;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public boolean isConnectedUplink2G() {
        return connectedUplink2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public boolean isConnectedUplink5G() {
        return connectedUplink5G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public boolean isEnabledDownlink2g() {
        return enabledDownlink2g;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public boolean isEnabledDownlink5g() {
        return enabledDownlink5g;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public boolean isEnabledUplink2G() {
        return enabledUplink2G;
    }

    /**
     * Note that the accessor makes the property available to Jackson.
     */
    public boolean isEnabledUplink5G() {
        return enabledUplink5G;
    }

    /**
     * Copies state from update into this object; isLocal true means the update came over the local
     * path and the account, SSID, passphrase and client-list fields below are left untouched.
     */
    public void merge(ExtenderSmartPlug update, boolean isLocal) {
        // These fields are overwritten unconditionally, including with null or zero when update
        // lacks them; there is no "keep old value if missing" rule.
        setFirmware(update.getFirmware());
        setMacEthernet(update.getMacEthernet());
        setMac2g(update.getMac2g());
        setMac5g(update.getMac5g());
        setReachability((update.getReachability()));
        setEnabledUplink2G(update.isEnabledUplink2G());
        setEnabledUplink5G(update.isEnabledUplink5G());
        setEnabledDownlink2g(update.isEnabledDownlink2g());
        setEnabledDownlink5g(update.isEnabledDownlink5g());
        setConnectedUplink2G(update.isConnectedUplink2G());
        setConnectedUplink5G(update.isConnectedUplink5G());
        setClientNum2G(update.getClientNum2G());
        setClientNum5G(update.getClientNum5G());
        setUplinkTime2G(update.getUplinkTime2G());
        setUplinkTime5G(update.getUplinkTime5G());
        setRssi2G(update.getRssi2G());
        setRssi5G(update.getRssi5G());
        setLedStatus(update.getLedStatus());
        setSystemTime(update.getSystemTime());
        // Next action, last turn-on time and the online flags come from the SmartDevice base and
        // are merged here along with the extender fields.
        setNextAction(update.getNextAction());
        setTimeOfLastTurnOn(update.getTimeOfLastTurnOn());
        setLocalOnline(update.isLocalOnline());
        setCloudOnline(update.isCloudOnline());
        // Credentials, SSIDs, passphrases and the client list are taken only from a non-local
        // update; a local update never clears or replaces them.
        if (!isLocal) {
            setUsername(update.getUsername());
            setPassword(update.getPassword());
            setUplinkSsid2G(update.getUplinkSsid2G());
            setUplinkSsid5G(update.getUplinkSsid5G());
            setDownlinkSsid2G(update.getDownlinkSsid2G());
            setDownlinkSsid5G(update.getDownlinkSsid5G());
            setPassphrase2G(update.getPassphrase2G());
            setPassphrase5G(update.getPassphrase5G());
            setUplinkBssid2G(update.getUplinkBssid2G());
            setUplinkBssid5G(update.getUplinkBssid5G());
            setUplink2GSpeed(update.getUplink2GSpeed());
            setUplink5GSpeed(update.getUplink5GSpeed());
            setDownlinkBssid2G(update.getDownlinkBssid2G());
            setDownlinkBssid5G(update.getDownlinkBssid5G());
            // The list reference is shared, not copied, so this object and update then point at
            // the same list.
            setClientViewModelList(update.getClientViewModelList());
        }
    }

    /**
     * Does nothing; the target device is left unchanged.
     */
    public void mergeToVirtualDevice(BaseDevice deviceMergeTo) {
        return;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setClientNum2G(int clientNum2G) {
        this.clientNum2G = clientNum2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setClientNum5G(int clientNum5G) {
        this.clientNum5G = clientNum5G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setClientViewModelList(List<ClientViewModel> clientViewModelList) {
        this.clientViewModelList = clientViewModelList;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setConnectedUplink2G(boolean connectedUplink2G) {
        this.connectedUplink2G = connectedUplink2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setConnectedUplink5G(boolean connectedUplink5G) {
        this.connectedUplink5G = connectedUplink5G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setDownlinkBssid2G(String downlinkBssid2G) {
        this.downlinkBssid2G = downlinkBssid2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setDownlinkBssid5G(String downlinkBssid5G) {
        this.downlinkBssid5G = downlinkBssid5G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setDownlinkSsid2G(String downlinkSsid2G) {
        this.downlinkSsid2G = downlinkSsid2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setDownlinkSsid5G(String downlinkSsid5G) {
        this.downlinkSsid5G = downlinkSsid5G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setEnabledDownlink2g(boolean enabledDownlink2g) {
        this.enabledDownlink2g = enabledDownlink2g;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setEnabledDownlink5g(boolean enabledDownlink5g) {
        this.enabledDownlink5g = enabledDownlink5g;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setEnabledUplink2G(boolean enabledUplink2G) {
        this.enabledUplink2G = enabledUplink2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setEnabledUplink5G(boolean enabledUplink5G) {
        this.enabledUplink5G = enabledUplink5G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setLedStatus(String ledStatus) {
        this.ledStatus = ledStatus;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setMac2g(String mac2g) {
        this.mac2g = mac2g;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setMac5g(String mac5g) {
        this.mac5g = mac5g;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setMacEthernet(String macEthernet) {
        this.macEthernet = macEthernet;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setPassphrase2G(String passphrase2G) {
        this.passphrase2G = passphrase2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setPassphrase5G(String passphrase5G) {
        this.passphrase5G = passphrase5G;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setReachability(ReachabilityEnum reachability) {
        this.reachability = reachability;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setRssi2G(int rssi24G) {
        // The parameter is named for 2.4 GHz but fills the 2G field.
        this.rssi2G = rssi24G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setRssi5G(int rssi5G) {
        this.rssi5G = rssi5G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setUplink2GSpeed(int uplink2GSpeed) {
        this.uplink2GSpeed = uplink2GSpeed;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setUplink5GSpeed(int uplink5GSpeed) {
        this.uplink5GSpeed = uplink5GSpeed;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setUplinkBssid2G(String uplinkBssid2G) {
        this.uplinkBssid2G = uplinkBssid2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setUplinkBssid5G(String uplinkBssid5G) {
        this.uplinkBssid5G = uplinkBssid5G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setUplinkSsid2G(String uplinkSsid2G) {
        this.uplinkSsid2G = uplinkSsid2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setUplinkSsid5G(String uplinkSsid5G) {
        this.uplinkSsid5G = uplinkSsid5G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setUplinkTime2G(String uplinkTime2G) {
        this.uplinkTime2G = uplinkTime2G;
    }

    /**
     * Note that the mutator makes the property available to Jackson.
     */
    public void setUplinkTime5G(String uplinkTime5G) {
        this.uplinkTime5G = uplinkTime5G;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public ExtenderSmartPlug clone() {
        ExtenderSmartPlug clonedPlug = new ExtenderSmartPlug();
        // The client list is shared with the original rather than duplicated, because merge copies
        // the reference.
        clonedPlug.merge(this, false);
        return clonedPlug;
    }
}
