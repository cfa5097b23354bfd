/*
 * Models a Wi-Fi range extender that keeps separate 2.4G and 5G settings and status: SSIDs,
 * passphrases, station BSSIDs, link flags, client counts and uplink times. It can be built from a
 * REST reply (RestBrivaLor) or from a DeviceContext, and getDeviceContext turns it back into a
 * context with a BrivaLorDeviceState. merge folds a newer reading into an existing instance.
 * getSmallestUplinkTime and getMac choose between the two bands.
 */
package com.jaltatia.hellotp.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltatia.hellotp.model.rest.RestBrivaLor;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import org.apache.commons.lang.BooleanUtils;
import org.json.JSONObject;

/**
 * Represent range extender device
 *
 */
public class BrivaLor extends BaseDevice {
    /**
     * Set by the no-arg constructor; the DeviceContext constructor then replaces it with the
     * context's device type.
     */
    public static final String DEVICE_TYPE = "IOT.BRIVALOR";

    /**
     * When merge sees a different incoming SSID for a band, it drops that band's stored
     * passphrase.
     */
    public String ssid2G;
    public String ssid5G;
    /**
     * SSIDs, passphrases and firmware are not written by getDeviceContext or read by the
     * DeviceContext constructor, so they do not survive a round trip through a context.
     */
    public String passphrase2G;
    public String passphrase5G;

    // Station mac addresses
    public String bssid2G;
    public String bssid5G;

    /**
     * The REST constructor sets these true only when the REST value equals 1; any other number
     * gives false.
     */
    public boolean enabledDownlink2g;
    public boolean enabledDownlink5g;

    // Uplink is enabled or not
    public boolean enabledUplink2G;
    public boolean enabledUplink5G;

    // Uplink is connected or not
    public boolean connectedUplink2G;
    public boolean connectedUplink5G;

    // Number of clients connected to the extender
    public int clientNum2G;
    public int clientNum5G;

    // Length of time that the uplink has been connected for.
    public int uplinkTime2G;
    /**
     * getSmallestUplinkTime reads these only for bands whose uplink is connected.
     */
    public int uplinkTime5G;

    // Credentials passed along in the device context
    public String username;
    public String password;

    public String firmware;

    // Timestamp of the last config call
    public long applyConfigTime;

    /**
     * The other constructors call this() first, so they start with this type and range-extender
     * sort order.
     */
    public BrivaLor(){
        this.setType(DEVICE_TYPE);
        typeOrder = BaseDevice.TypeOrder.RANGE_EXTENDER.ordinal();
    }

    @Override
    @JsonIgnore
    public DeviceContext getDeviceContext() {
        // Builds a new context on each call: identity and network fields first, then a
        // BrivaLorDeviceState holding the per-band values.
        DeviceContextImpl deviceContext = new DeviceContextImpl();
        deviceContext.setDeviceModel(getModel());
        deviceContext.setDeviceId(getDeviceId());
        deviceContext.setDeviceType(getType());
        deviceContext.setDeviceAlias(getName());
        deviceContext.setIPAddress(getIp());
        deviceContext.setDeviceAddress(getMac());
        deviceContext.setIsLocal(isLocalOnline());
        deviceContext.setUsername(username);
        deviceContext.setPassword(password);

        // A null or empty category string leaves the context's category unset.
        if (!Utils.isEmpty(deviceCategory)) {
            DeviceCategory category = DeviceCategory.fromValue(deviceCategory);
            deviceContext.setDeviceCategory(category);
        }
        // Passes the current local discovery TTL into the returned context.
        deviceContext.setLocalTTL(getLocalDiscoveryTtl());

        // The state object is attached before it is filled; the setters below act on the same
        // object the context now holds.
        BrivaLorDeviceState deviceState = new BrivaLorDeviceState();
        deviceContext.setDeviceState(deviceState);

        deviceState.setMac2g(bssid2G);
        deviceState.setMac5g(bssid5G);
        deviceState.setEnabledDownlink2G(enabledDownlink2g);
        deviceState.setEnabledDownlink5G(enabledDownlink5g);
        deviceState.setEnabledUplink2G(enabledUplink2G);
        deviceState.setEnabledUplink5G(enabledUplink5G);
        deviceState.setConnectedUplink2G(connectedUplink2G);
        deviceState.setConnectedUplink5G(connectedUplink5G);
        deviceState.setClientNum2G(clientNum2G);
        deviceState.setClientNum5G(clientNum5G);
        deviceState.setUplinkTime2G(uplinkTime2G);
        deviceState.setUplinkTime5G(uplinkTime5G);
        deviceState.setApplyConfigTime(applyConfigTime);
        return deviceContext;
    }

    /**
     * Returns the station BSSID rather than the base MAC field. If bssid2G is null or empty,
     * bssid5G is returned as is, which can itself be null or empty.
     */
    @Override
    public String getMac() {
        // Prefer the 2.4G station MAC, fall back to the 5G one.
        if (!TextUtils.isEmpty(bssid2G)) {
            return bssid2G;
        }

        return bssid5G;
    }

    /**
     * Return the smallest available uplinkTime of the extender device of choice
     *
     * @return int uplinkTime of choice
     */
    public int getSmallestUplinkTime() {
        // Only connected bands count. With both connected at 2G=120 and 5G=45, the result is 45.
        // With neither connected, the result is 0 whatever times are stored.
        if (connectedUplink2G && !connectedUplink5G) {
            return uplinkTime2G;
        } else if (!connectedUplink2G && connectedUplink5G) {
            return uplinkTime5G;
        } else if (connectedUplink2G && connectedUplink5G) {
            return uplinkTime2G < uplinkTime5G ? uplinkTime2G : uplinkTime5G;
        }
        return 0;
    }

    /**
     * other must not be null. The passphrase checks come first because they compare the old SSID
     * with the incoming one before it is overwritten. If the incoming SSID is empty while ours is
     * set, the passphrase is cleared but the SSID is kept.
     */
    public void merge(BrivaLor other) {
        if (!TextUtils.isEmpty(ssid2G) && !ssid2G.equals(other.ssid2G)) {
            passphrase2G = null;
        }

        if (!TextUtils.isEmpty(ssid5G) && !ssid5G.equals(other.ssid5G)) {
            passphrase5G = null;
        }

        // Text fields are replaced only by non-empty incoming values, so an empty reading keeps
        // what is already known.
        if (!TextUtils.isEmpty(other.ip)) {
            ip = other.ip;
        }

        // other.getMac() is the overridden accessor, so this copies other's bssid2G, or else its
        // bssid5G, into the base MAC.
        if (!TextUtils.isEmpty(other.getMac())) {
            setMac(other.getMac());
        }

        if (!TextUtils.isEmpty(other.name)) {
            name = other.name;
        }

        if (!TextUtils.isEmpty(other.ssid2G)) {
            ssid2G = other.ssid2G;
        }

        if (!TextUtils.isEmpty(other.ssid5G)) {
            ssid5G = other.ssid5G;
        }

        if (!TextUtils.isEmpty(other.bssid2G)) {
            // BSSIDs are stored upper-cased, the same as in the RestBrivaLor constructor.
            bssid2G = other.bssid2G.toUpperCase();
        }

        if (!TextUtils.isEmpty(other.bssid5G)) {
            bssid5G = other.bssid5G.toUpperCase();
        }

        if (!TextUtils.isEmpty(other.passphrase2G)) {
            passphrase2G = other.passphrase2G;
        }

        if (!TextUtils.isEmpty(other.passphrase5G)) {
            passphrase5G = other.passphrase5G;
        }

        if (!TextUtils.isEmpty(other.username)) {
            username = other.username;
        }

        if (!TextUtils.isEmpty(other.password)) {
            password = other.password;
        }

        if (!TextUtils.isEmpty(other.firmware)) {
            firmware = other.firmware;
        }

        // Flags, counts and times are copied without any check, so an incoming false or 0
        // overwrites the current value.
        enabledUplink2G = other.enabledUplink2G;
        enabledUplink5G = other.enabledUplink5G;
        enabledDownlink2g = other.enabledDownlink2g;
        enabledDownlink5g = other.enabledDownlink5g;
        connectedUplink2G = other.connectedUplink2G;
        connectedUplink5G = other.connectedUplink5G;
        clientNum2G = other.clientNum2G;
        clientNum5G = other.clientNum5G;
        uplinkTime2G = other.uplinkTime2G;
        uplinkTime5G = other.uplinkTime5G;
    }

    /**
     * Returns an empty JSON value; the extender's fields are not written into it.
     *
     * @param extender model
     * @return an empty json object
     */
    public JSONObject toJson(final BrivaLor extender) {

        final JSONObject result = new JSONObject();
        return result;
    }

    /**
     * The base MAC comes from mac2G, or from mac5G when mac2G is empty. The device is marked
     * locally online because the data arrived over REST.
     */
    public BrivaLor(RestBrivaLor restBrivaLor) {
        this();

        name = restBrivaLor.name;
        ip = restBrivaLor.ip;
        setMac(restBrivaLor.mac2G);
        if (TextUtils.isEmpty(restBrivaLor.mac2G)) {
            setMac(restBrivaLor.mac5G);
        }
        isLocalOnline = true;
        if (!TextUtils.isEmpty(restBrivaLor.mac2G)) {
            bssid2G = restBrivaLor.mac2G.toUpperCase();
        }
        if (!TextUtils.isEmpty(restBrivaLor.mac5G)) {
            bssid5G = restBrivaLor.mac5G.toUpperCase();
        }

        // A null REST field leaves the default false or 0 in place.
        if (restBrivaLor.downlink2G != null) {
            enabledDownlink2g = restBrivaLor.downlink2G.equals(1);
        }

        if (restBrivaLor.downlink5G != null) {
            enabledDownlink5g = restBrivaLor.downlink5G.equals(1);
        }

        if (restBrivaLor.uplink2G != null) {
            enabledUplink2G = restBrivaLor.uplink2G.equals(1);
        }

        if (restBrivaLor.uplink5G != null) {
            enabledUplink5G = restBrivaLor.uplink5G.equals(1);
        }

        if (restBrivaLor.uplinkStatus2G != null) {
            // Only a value equal to the string "true" marks the uplink as connected.
            connectedUplink2G = restBrivaLor.uplinkStatus2G.equals("true");
        }

        if (restBrivaLor.uplinkStatus5G != null) {
            connectedUplink5G = restBrivaLor.uplinkStatus5G.equals("true");
        }

        if (restBrivaLor.clientNum2G != null) {
            clientNum2G = restBrivaLor.clientNum2G;
        }

        if (restBrivaLor.clientNum5G != null) {
            clientNum5G = restBrivaLor.clientNum5G;
        }

        if (restBrivaLor.uplinkTime2G != null) {
            uplinkTime2G = restBrivaLor.uplinkTime2G;
        }

        if (restBrivaLor.uplinkTime5G != null) {
            uplinkTime5G = restBrivaLor.uplinkTime5G;
        }
    }

    /**
     * Constructor from DeviceContext.
     */
    public BrivaLor(DeviceContext deviceContext) {
        // Runs the no-arg setup first, and setType below then overrides DEVICE_TYPE.
        this();

        setModel(deviceContext.getDeviceModel());
        setDeviceId(deviceContext.getDeviceId());
        setType(deviceContext.getDeviceType());
        name = deviceContext.getDeviceAlias();
        ip = deviceContext.getIPAddress();
        setMac(deviceContext.getDeviceAddress());
        // BooleanUtils.isTrue treats a null isLocal as false.
        setLocalOnline(BooleanUtils.isTrue(deviceContext.isLocal()));
        username = deviceContext.getUsername();
        password = deviceContext.getPassword();
        if (deviceContext.getDeviceCategory() != null) {
            deviceCategory = deviceContext.getDeviceCategory().value();
        }
        if (deviceContext.getLocalTTL() != null) {
            setLocalDiscoveryTtl(deviceContext.getLocalTTL());
        }
        // Band fields are filled only when the state is a BrivaLorDeviceState; otherwise they keep
        // their defaults.
        if (deviceContext.getDeviceState() != null && deviceContext.getDeviceState() instanceof BrivaLorDeviceState) {
            BrivaLorDeviceState deviceState = (BrivaLorDeviceState) deviceContext.getDeviceState();

            bssid2G = deviceState.getMac2g();
            bssid5G = deviceState.getMac5g();
            enabledDownlink2g = deviceState.getEnabledDownlink2G();
            enabledDownlink5g = deviceState.getEnabledDownlink5G();
            enabledUplink2G = deviceState.getEnabledUplink2G();
            enabledUplink5G = deviceState.getEnabledUplink5G();
            connectedUplink2G = deviceState.getConnectedUplink2G();
            connectedUplink5G = deviceState.getConnectedUplink5G();
            clientNum2G = deviceState.getClientNum2G();
            clientNum5G = deviceState.getClientNum5G();
            uplinkTime2G = deviceState.getUplinkTime2G();
            uplinkTime5G = deviceState.getUplinkTime5G();
            if (deviceState.getApplyConfigTime() != null) {
                applyConfigTime = deviceState.getApplyConfigTime();
            }
        }
    }
}
