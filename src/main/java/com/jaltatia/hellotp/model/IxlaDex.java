/*
 * Models a router device: it keeps WAN, LAN, radio, guest network, client count, region, time zone
 * and uptime values as plain fields, and each setter also mirrors the new value into a
 * RouterDeviceState held by the inherited deviceContext. That mirroring happens only when
 * deviceContext is non-null and reports the type IOT.ROUTER in any letter case. A missing state is
 * created and installed on the first write, and a state of another class is left untouched.
 * mergeRouterModule pulls a snapshot from another instance through these setters, so fields and
 * device state are refreshed in one pass, with WAN status and type translated into their
 * device-state enum counterparts.
 */
package com.jaltatia.hellotp.model;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltatia.smarthome.model.SmartDevice;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.router.impl.InternetStatus;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

import java.io.Serializable;

public class IxlaDex extends SmartDevice implements Serializable, Comparable<BaseDevice> {
    /**
     * Type tag written by the constructor and matched, ignoring case, by isIxlaDex and by every
     * setter before it touches the device state.
     */
    public static final String DEVICE_TYPE = "IOT.ROUTER";
    private static final long serialVersionUID = 6018911704634610327L;

    /**
     * The four access points are transient, so Java serialization skips them and a deserialized
     * instance starts with them null until their setters run again.
     */
    private transient AccessPoint accessPoint2g;
    private transient AccessPoint accessPoint5g;
    private transient AccessPoint guestAccessPoint2g;
    private transient AccessPoint guestAccessPoint5g;
    private int guestClientsCount;
    private String lanIPAddress;
    private String lanMac;
    private String region;
    /**
     * Uptime is kept as text here but is parsed to an int when it is copied to the device state;
     * see setSystemUpTime.
     */
    private String systemUpTime;
    private String timeZoneString;
    private boolean wan2gEnable;
    private boolean wan2gGuestEnable;
    private boolean wan5gEnable;
    private boolean wan5gGuestEnable;
    private WanConnectionStatus wanConnectionStatus;
    private WanConnectionType wanConnectionType;
    private String wanMac2g;
    private String wanMac5g;
    private int wirelessClientsCount;

    /**
     * Sets the type tag and stores the ordinal of BaseDevice.TypeOrder.SMART_ROUTER in the
     * inherited typeOrder field.
     */
    public IxlaDex() {
        this.setType(DEVICE_TYPE);
        this.typeOrder = BaseDevice.TypeOrder.SMART_ROUTER.ordinal();
    }

    @JsonIgnore
    public static boolean isIxlaDex(String type) {
        // The match ignores case, so "iot.router" also counts; a null type gives false because
        // equalsIgnoreCase returns false for null.
        if (DEVICE_TYPE.equalsIgnoreCase(type)) {
            return true;
        }
        return false;
    }

    public AccessPoint getAccessPoint2g() {
        return this.accessPoint2g;
    }

    public AccessPoint getAccessPoint5g() {
        return this.accessPoint5g;
    }

    public AccessPoint getGuestAccessPoint2g() {
        return this.guestAccessPoint2g;
    }

    public AccessPoint getGuestAccessPoint5g() {
        return this.guestAccessPoint5g;
    }

    public int getGuestClientsCount() {
        return this.guestClientsCount;
    }

    public String getLanIPAddress() {
        return this.lanIPAddress;
    }

    public String getLanMac() {
        return this.lanMac;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSystemUpTime() {
        return this.systemUpTime;
    }

    public String getTimeZoneString() {
        return this.timeZoneString;
    }

    @Nullable
    public WanConnectionStatus getWanConnectionStatus() {
        return this.wanConnectionStatus;
    }

    @Nullable
    public WanConnectionType getWanConnectionType() {
        return this.wanConnectionType;
    }

    public String getWanMac2g() {
        return this.wanMac2g;
    }

    public String getWanMac5g() {
        return this.wanMac5g;
    }

    public int getWirelessClientsCount() {
        return this.wirelessClientsCount;
    }

    public boolean isWan2gEnable() {
        return this.wan2gEnable;
    }

    public boolean isWan2gGuestEnable() {
        return this.wan2gGuestEnable;
    }

    public boolean isWan5gEnable() {
        return this.wan5gEnable;
    }

    public boolean isWan5gGuestEnable() {
        return this.wan5gGuestEnable;
    }

    /**
     * Copies every scalar router value from router into this instance through the setters, so each
     * one also reaches the device state. The four access points are not copied and keep their
     * current values. Time goes through the inherited getTime/setTime pair. router must be
     * non-null, or the first call throws NullPointerException.
     */
    public void mergeRouterModule(IxlaDex router) {
        setWanMac2g(router.getWanMac2g());
        setWanMac5g(router.getWanMac5g());
        setWan2gEnable(router.isWan2gEnable());
        setWan5gEnable(router.isWan5gEnable());
        setWan2gGuestEnable(router.isWan2gGuestEnable());
        setWan5gGuestEnable(router.isWan5gGuestEnable());
        setWirelessClientsCount(router.getWirelessClientsCount());
        setGuestClientsCount(router.getGuestClientsCount());
        setRegion(router.getRegion());
        setTimeZoneString(router.getTimeZoneString());
        setTime(router.getTime());
        // A non-numeric uptime does not stop the merge, because setSystemUpTime catches the parse
        // failure itself.
        setSystemUpTime(router.getSystemUpTime());
        setLanMac(router.getLanMac());
        setLanIPAddress(router.getLanIPAddress());
        // Type and status come last. setWanConnectionStatus can throw IllegalArgumentException,
        // and if it does, every earlier value has already been applied.
        setWanConnectionType(router.getWanConnectionType());
        setWanConnectionStatus(router.getWanConnectionStatus());
    }

    /**
     * Stores the value first, then mirrors it only when deviceContext exists and its type is
     * IOT.ROUTER in any case. The field therefore changes even when the device state does not.
     */
    public void setAccessPoint2g(AccessPoint accessPoint2g) {
        this.accessPoint2g = accessPoint2g;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            // With no state yet, an empty RouterDeviceState is created and installed, so this and
            // later setters fill the same object.
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            // A state of some other DeviceState class is kept as it is and receives nothing; only
            // the local field was updated.
            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setAccessPoint2g(accessPoint2g);
            }
        }
    }

    /**
     * Same store-then-mirror steps as setAccessPoint2g, applied to accessPoint5g.
     */
    public void setAccessPoint5g(AccessPoint accessPoint5g) {
        this.accessPoint5g = accessPoint5g;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setAccessPoint5g(accessPoint5g);
            }
        }
    }

    /**
     * Same store-then-mirror steps, applied to guestAccessPoint2g.
     */
    public void setGuestAccessPoint2g(AccessPoint guestAccessPoint2g) {
        this.guestAccessPoint2g = guestAccessPoint2g;

        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setGuestAccessPoint2g(guestAccessPoint2g);
            }
        }
    }

    /**
     * Same store-then-mirror steps, applied to guestAccessPoint5g.
     */
    public void setGuestAccessPoint5g(AccessPoint guestAccessPoint5g) {
        this.guestAccessPoint5g = guestAccessPoint5g;

        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setGuestAccessPoint5g(guestAccessPoint5g);
            }
        }
    }

    /**
     * Same steps; reading the context through this reaches the same deviceContext field.
     */
    public void setGuestClientsCount(int guestClientsCount) {
        this.guestClientsCount = guestClientsCount;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(this.deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setGuestClientsCount(guestClientsCount);
            }
        }
    }

    /**
     * Same store-then-mirror steps; the address text is passed on unchanged, null included.
     */
    public void setLanIPAddress(String lanIPAddress) {
        this.lanIPAddress = lanIPAddress;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setLanIPAddress(lanIPAddress);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the LAN MAC text.
     */
    public void setLanMac(String lanMac) {
        this.lanMac = lanMac;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setLanMac(lanMac);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the region text.
     */
    public void setRegion(String region) {
        this.region = region;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setRegion(region);
            }
        }
    }

    /**
     * Stores the text as given, but the device state receives an int: "3600" becomes 3600.
     */
    public void setSystemUpTime(String systemUpTime) {
        this.systemUpTime = systemUpTime;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                RouterDeviceState routerDeviceState = (RouterDeviceState) ds;
                // Integer.valueOf throws NumberFormatException for null, empty, non-digit or
                // out-of-range text such as "12h" or "9999999999". The catch prints the stack
                // trace, the local field keeps the new text and the device state keeps its
                // previous uptime.
                try {
                    routerDeviceState.setSystemUpTime(Integer.valueOf(systemUpTime));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same store-then-mirror steps for the time zone text.
     */
    public void setTimeZoneString(String timeZoneString) {
        this.timeZoneString = timeZoneString;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setTimeZoneString(timeZoneString);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the 2g enable flag.
     */
    public void setWan2gEnable(boolean wan2gEnable) {
        this.wan2gEnable = wan2gEnable;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWan2gEnable(wan2gEnable);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the 2g guest enable flag.
     */
    public void setWan2gGuestEnable(boolean wan2gGuestEnable) {
        this.wan2gGuestEnable = wan2gGuestEnable;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWan2gGuestEnable(wan2gGuestEnable);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the 5g enable flag.
     */
    public void setWan5gEnable(boolean wan5gEnable) {
        this.wan5gEnable = wan5gEnable;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWan5gEnable(wan5gEnable);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the 5g guest enable flag.
     */
    public void setWan5gGuestEnable(boolean wan5gGuestEnable) {
        this.wan5gGuestEnable = wan5gGuestEnable;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWan5gGuestEnable(wan5gGuestEnable);
            }
        }
    }

    /**
     * Converts between enums by name rather than by value, and a null status clears the
     * device-state value.
     */
    public void setWanConnectionStatus(WanConnectionStatus wanConnectionStatus) {
        this.wanConnectionStatus = wanConnectionStatus;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            // The value is upper-cased before InternetStatus.valueOf, so POORLY_CONNECTED
            // ("poorly_connected") is looked up as "POORLY_CONNECTED". If InternetStatus has no
            // constant by that name, valueOf throws IllegalArgumentException after the local field
            // is already set.
            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWanConnectionStatus(wanConnectionStatus != null
                        ? InternetStatus.valueOf(wanConnectionStatus.getValue().toUpperCase()) : null);
            }
        }
    }

    /**
     * Converts by value rather than by name: the value, for example "PPPOE", goes to the
     * device-state WanConnectionType.fromValue, and null stays null.
     */
    public void setWanConnectionType(WanConnectionType wanConnectionType) {
        this.wanConnectionType = wanConnectionType;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWanConnectionType(wanConnectionType != null
                        ? com.midetec.iot.devices.router.impl.WanConnectionType.fromValue(wanConnectionType.getValue()) : null);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the 2g WAN MAC text.
     */
    public void setWanMac2g(String wanMac2g) {
        this.wanMac2g = wanMac2g;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWanMac2g(wanMac2g);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the 5g WAN MAC text.
     */
    public void setWanMac5g(String wanMac5g) {
        this.wanMac5g = wanMac5g;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWanMac5g(wanMac5g);
            }
        }
    }

    /**
     * Same store-then-mirror steps for the wireless client count, which mergeRouterModule sets
     * alongside the guest count.
     */
    public void setWirelessClientsCount(int wirelessClientsCount) {
        this.wirelessClientsCount = wirelessClientsCount;
        if (deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState ds = deviceContext.getDeviceState();
            if (ds == null) {
                ds = new RouterDeviceState();
                deviceContext.setDeviceState(ds);
            }

            if (ds instanceof RouterDeviceState) {
                ((RouterDeviceState) ds).setWirelessClientsCount(wirelessClientsCount);
            }
        }
    }
}
