/*
 * Models a discovered smart-home device: its addresses, identity, model, name, online flags and
 * sort position, read from and written to JSON with a "type" property that selects the subclass.
 * Once a DeviceContext is attached with setDeviceContext, most setters copy the new value into
 * that context too. The context must therefore be attached before those setters run, because
 * values set earlier are not copied over later. getBaseDevice builds the matching subclass from a
 * context, compareTo orders devices by kind, name and MAC, and matchesDevice compares MAC
 * addresses with a tolerance of five in the last byte.
 */
package com.jaltatia.hellotp.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.SmartDevice;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

import app.device.util.AppIotUtils;

/**
 * Jackson reads the "type" property to pick the concrete class, for example "IOT.SMARTBULB"
 * becomes a SmartBulb and "IOT.ROUTER" an IxlaDex; the same name is written back out when
 * serializing.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = SmartBulb.class, name = "IOT.SMARTBULB"),
        @JsonSubTypes.Type(value = SmartDevice.class, name = "IOT.SMARTPLUGSWITCH"),
        @JsonSubTypes.Type(value = BrivaLor.class, name = "IOT.BRIVALOR"),
        @JsonSubTypes.Type(value = ExtenderSmartPlug.class, name = "IOT.BRIVALOR.SMARTPLUG"),
        @JsonSubTypes.Type(value = IxlaDex.class, name = "IOT.ROUTER")
})
public class BaseDevice implements Comparable<BaseDevice>, Serializable {

    // Log tag used by the AppLog calls in this class.
    private static String TAG = "BaseDevice";

    // Ordinals give the sort rank used by compareTo: SMART_BULB is 0, SMART_PLUG 1,
    // SMART_PLUG_MINI 2, SMART_SWITCH 3, and so on up to SMART_ROUTER at 6, so reordering the
    // constants changes display order.
    public static enum TypeOrder {
        SMART_BULB, SMART_PLUG, SMART_PLUG_MINI, SMART_SWITCH, EXTENDER_SMART_PLUG, RANGE_EXTENDER,
        SMART_ROUTER;
    }

    String category;
    String deviceCategory;
    private int cloudDiscoveryTtl;
    String ip;

    String mac;

    String full_mac;

    // Left out of JSON, so a deserialized device has no context until setDeviceContext is called,
    // and the setters then only update the fields.
    @JsonIgnore
    protected DeviceContextImpl deviceContext;

    protected String deviceId;

    String model;

    String name;

    protected String discoveryKey;

    protected String hwVer = null;

    public String devState;

    private int localDiscoveryTtl;

    public boolean isCloudOnline;

    public boolean isLocalOnline;

    // Stored only on this object; unlike most fields it is not copied into the device context.
    BaseDevice parentDevice;

    // Kept out of JSON; callers should read it through getTypeOrder, which remaps some plug
    // models.
    @JsonIgnore
    public int typeOrder;

    public int rssi;

    String type;

    // The type match is case-insensitive, so "iot.brivalor" also yields a BrivaLor; every other
    // type string is handed to SmartDevice.getSmartDevice.
    public static BaseDevice getBaseDevice(DeviceContext deviceContext) {
        if ("IOT.BRIVALOR".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return new BrivaLor(deviceContext);
        } else {
            return SmartDevice.getSmartDevice(deviceContext);
        }
    }

    /**
     * Check whether the two mac addresses are within matching range
     *
     * @param macAddressString    The mac address that (possibly) matches the first 15 digit hex value of the other mac address
     * @param perfectMacStyString The mac address that has the correct first 15 digit hex value, but may not have an exactly matching last 2 digit hex value
     */
    public static boolean isMacAddressWithinRange(String macAddressString, String perfectMacStyString) {
        // Both strings must be at least 17 characters, such as "50:C7:BF:00:11:22", or substring
        // throws. The prefix match is case-sensitive and the last two characters must be hex, or
        // parseLong throws. Example: "50:C7:BF:00:11:22" against "50:C7:BF:00:11:25" gives |0x22 -
        // 0x25| = 3, so the result is true, while "...:11:2A" gives 8 and false.
        String first15DigitsMacAddress = perfectMacStyString.substring(0, 15);
        if (macAddressString.startsWith(first15DigitsMacAddress)) {
            String macLast2DigitHexStr = macAddressString.substring(15, 17);
            String perfectMacLast2DigitHexStr = perfectMacStyString.substring(15, 17);
            long macLast2DigitHex = Long.parseLong(macLast2DigitHexStr, 16);
            long perfectLast2DigitHex = Long.parseLong(perfectMacLast2DigitHexStr, 16);
            long difference = Math.abs(macLast2DigitHex - perfectLast2DigitHex);
            if (difference <= 0x05) {
                AppLog.info(TAG, macAddressString + " and " + perfectMacStyString + "'s hex value is within 5");

                return true;
            }
        }
        return false;
    }

    // Strips colons and dashes and lower-cases, so "50:C7-BF" becomes "50c7bf"; null becomes an
    // empty string.
    private String normalizeMac(String mac) {
        if (mac == null) {
            return "";
        }
        return mac.replace(":", "").replace("-", "").toLowerCase();
    }

    // Two devices are equal only when they are of exactly the same class, have the same deviceId
    // (or both null) and the same raw full MAC, compared case-sensitively.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseDevice that = (BaseDevice) o;

        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;
        return full_mac.equals(that.full_mac);

    }

    public String getCategory() {
        return category;
    }

    public int getCloudDiscoveryTtl() {
        return cloudDiscoveryTtl;
    }

    public String getDevState() {
        return devState;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    /**
     * @return Null if devicecontext was not set through {@link BaseDevice#setDeviceContext(DeviceContext)}.
     */
    @JsonIgnore
    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDiscoveryKey() {
        return discoveryKey;
    }

    public String getFullMac() {
        return full_mac;
    }

    public String getHwVer() {
        return hwVer;
    }

    public String getIp() {
        return ip;
    }

    public int getLocalDiscoveryTtl() {
        return localDiscoveryTtl;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public BaseDevice getParentDevice() {
        return parentDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public String getType() {
        return type;
    }

    // Plugs whose model is "HS105" rank as SMART_PLUG_MINI (2) and those with "HS200" as
    // SMART_SWITCH (3); every other device keeps its stored rank.
    public int getTypeOrder() {
        if (typeOrder == TypeOrder.SMART_PLUG.ordinal() && getModel().equals("HS105")) {
            return TypeOrder.SMART_PLUG_MINI.ordinal();
        } else if (typeOrder == TypeOrder.SMART_PLUG.ordinal() && getModel().equals("HS200")) {
            return TypeOrder.SMART_SWITCH.ordinal();
        }
        return typeOrder;
    }

    @Override
    public int hashCode() {
        int result = deviceId != null ? deviceId.hashCode() : 0;
        // Uses the same two fields as equals, so equal devices get equal hash codes.
        result = 31 * result + full_mac.hashCode();
        return result;
    }

    public boolean isCloudOnline() {
        return isCloudOnline;
    }

    // Local presence also needs a non-empty IP, so a device flagged local but with a null or "" IP
    // reports false here.
    public boolean isLocalOnline() {
        return isLocalOnline && !TextUtils.isEmpty(ip);
    }

    // Reads the raw isLocalOnline field, so unlike isLocalOnline() it does not need an IP address.
    @JsonIgnore
    public boolean isOnline() {
        return isCloudOnline || isLocalOnline;
    }

    // Both addresses go through AppIotUtils.formatMacAddress first; the target is the reference
    // whose first 15 characters must match exactly.
    public boolean matchesDevice(String targetMacAddress) {
        String deviceCurrentMacAddress = AppIotUtils.formatMacAddress(this.getFullMac());
        targetMacAddress = AppIotUtils.formatMacAddress(targetMacAddress);
        return isMacAddressWithinRange(deviceCurrentMacAddress, targetMacAddress);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCloudDiscoveryTtl(int discoveryTtl) {
        this.cloudDiscoveryTtl = discoveryTtl;
    }

    // Mirrors the flag into the context as its remote state.
    public void setCloudOnline(boolean cloudOnline) {
        this.isCloudOnline = cloudOnline;
        if (deviceContext != null) {
            deviceContext.setIsRemote(cloudOnline);
        }
    }

    // The context's DeviceState is updated only when one exists; otherwise only this field
    // changes.
    public void setDevState(String devState) {
        this.devState = devState;
        if (deviceContext != null) {
            DeviceState dState = deviceContext.getDeviceState();
            if (dState != null) {
                dState.setDeviceState(devState);
            }
        }
    }

    // A null category is stored here but not passed on, so the context keeps its previous
    // category.
    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
        if (deviceContext != null && deviceCategory != null) {
            deviceContext.setDeviceCategory(DeviceCategory.fromValue(deviceCategory));
        }
    }

    // The cast means a DeviceContext that is not a DeviceContextImpl throws ClassCastException.
    @JsonIgnore
    public void setDeviceContext(DeviceContext context) {
        this.deviceContext = (DeviceContextImpl) context;
    }

    public void setDeviceId(String id) {
        this.deviceId = id;
        if (deviceContext != null) {
            deviceContext.setDeviceId(id);
        }
    }

    public void setDiscoveryKey(String discoverKey) {
        this.discoveryKey = discoverKey;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
        if (deviceContext != null) {
            deviceContext.setHardwareVersion(hwVer);
        }
    }

    public void setIp(String ip) {
        this.ip = ip;
        if (deviceContext != null) {
            deviceContext.setIPAddress(ip);
        }
    }

    public void setLocalDiscoveryTtl(int discoveryTtl) {
        this.localDiscoveryTtl = discoveryTtl;
    }

    public void setLocalOnline(boolean localOnline) {
        AppLog.debug(TAG, "setLocalOnline " + name + " " + localOnline);
        this.isLocalOnline = localOnline;
        if (deviceContext != null) {
            deviceContext.setIsLocal(localOnline);
        }
    }

    // Three forms are kept: mac holds the normalized lower-case hex, full_mac the string as given
    // (used by equals, hashCode, compareTo and matchesDevice), and the context gets the
    // Utils.cleanUpMacAddress form.
    public void setMac(String mac) {
        this.mac = normalizeMac(mac);
        this.full_mac = mac;
        if (deviceContext != null) {
            deviceContext.setDeviceAddress(Utils.cleanUpMacAddress(mac));
        }
    }

    public void setModel(String model) {
        this.model = model;
        if (deviceContext != null) {
            deviceContext.setDeviceModel(model);
        }
    }

    public void setName(String name) {
        this.name = name;
        if (deviceContext != null) {
            deviceContext.setDeviceAlias(name);
        }
    }

    public void setParentDevice(BaseDevice parentDevice) {
        this.parentDevice = parentDevice;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
        if (deviceContext != null) {
            deviceContext.setRSSI(rssi);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    // Returns null for any type other than BrivaLor and SmartDevice.
    @JsonIgnore
    public DeviceContext toDeviceContext() {
        if (this instanceof BrivaLor) {
            return ((BrivaLor) this).getDeviceContext();
        } else if (this instanceof SmartDevice) {
            return ((SmartDevice) this).getDeviceContext();
        }

        // Logs the MAC so the device that could not be converted can be identified.
        AppLog.warn(TAG, "Unable to convert BaseDevice to DeviceContext: " + getMac());
        return null;
    }

    // Sorts by getTypeOrder first, then by name ignoring case with null or empty names treated as
    // "", then by raw full MAC. Example: a bulb (rank 0) comes before any plug (rank 1), and two
    // plugs named "kitchen" and "Bedroom" sort as "bedroom" before "kitchen".
    @Override
    public int compareTo(BaseDevice another) {
        if (getTypeOrder() < another.getTypeOrder()) {
            return -1;
        } else if (getTypeOrder() > another.getTypeOrder()) {
            return 1;
        } else {
            final String thisName = StringUtils.defaultIfEmpty(name, "");
            final String anotherName = StringUtils.defaultIfEmpty(another.name, "");
            // The full MAC only breaks ties between names that are equal once lower-cased, so the
            // order stays stable for devices with the same name.
            return (thisName.toLowerCase().compareTo(anotherName.toLowerCase()) == 0) ? getFullMac().compareTo(another.getFullMac()) : thisName.toLowerCase().compareTo(anotherName.toLowerCase());
        }
    }
}
