/*
 * Converts device data between the app's device model and the SDK's DeviceContext and DeviceState,
 * in both directions, and holds plug-level data such as relay state, feature flags and a count of
 * failed connections. getSmartDevice reads the device type from a context, builds a SmartBulb, an
 * IxlaDex or a plain SmartDevice, attaches the context, and then copies the common fields and the
 * state for that type. getDeviceContext goes the other way and builds a new context from the
 * fields. Many setters also write their value into the attached deviceContext, so a change reaches
 * the context only if the context was attached first. Equality and hashing use only the MAC
 * address.
 */
package com.jaltatia.smarthome.model;

import android.text.TextUtils;

import app.notify.Timeouts;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.model.BaseDevice;
import com.jaltatia.hellotp.model.ExtenderSmartPlug;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.NextActionItem;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.model.IxlaDex;
import com.jaltatia.hellotp.model.WanConnectionStatus;
import com.jaltatia.hellotp.model.WanConnectionType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.RePowerState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.router.impl.InternetStatus;
import com.midetec.iot.devices.router.impl.RouterDeviceState;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;
import com.midetec.iot.discovery.DiscoveryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config3.CloudConfigHelper;

import app.device.util.DeviceUtils;

/**
 * Definition of smart plug device
 */
public class SmartDevice extends BaseDevice implements Serializable,
        Cloneable, Comparable<BaseDevice> {
    private static final long serialVersionUID = 376414703376084007L;

    /**
     * Number of counted failures at which hasMaxConnectionUnavailableCount reports true. With 2,
     * the second counted failure reaches the limit.
     */
    private static final int MAX_CONNECTION_UNAVAILABLE_COUNT = 2;

    private static final String TAG = "SmartDevice";

    public static final String DEVICE_TYPE = "IOT.SMARTPLUGSWITCH";

    /**
     * Feature codes that setDevCap looks for in the colon-separated capability string. They are
     * matched exactly, so case matters.
     */
    private static final String CAP_TIMER = "TIM";
    private static final String CAP_TEMPERATURE = "TMP";
    private static final String CAP_ENERGY = "ENE";

    private static int CLOUD_OFFLINE = -1;
    private static int CLOUD_ONLINE = -3;
    private static int LOCAL_ONLINE = -3;
    private static int NAME_SOCRE = -1;

    /**
     * Values stored in activeMode. init sets ACTIVE_MODE_NONE. The others arrive unchanged from
     * the SDK state through setActiveMode.
     */
    public static final String ACTIVE_MODE_TIMER = "count_down";
    public static final String ACTIVE_MODE_SCHEDULE = "schedule";
    public static final String ACTIVE_MODE_AWAY = "anti_theft";
    public static final String ACTIVE_MODE_NONE = "none";

    /**
     * Values of the state field. Plug relay states map onto STATE_OFF and STATE_ON, and init
     * starts at STATE_UNKNOWN until a real state is copied in.
     */
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public static final int SWITCH_ACTION_UNKNOWN = -1;
    public static final int SWITCH_ACTION_OFF = 0;
    public static final int SWITCH_ACTION_ON = 1;

    /**
     * Flag for if device is already bound
     */
    private boolean isBound;

    /**
     * Smart plug device state: on or off
     */
    private int state;

    /**
     * The time of last turn on, in unit of minute
     */
    private long timeOfLastTurnOn;

    /**
     * Next scheduled action. It stays null until the SDK state reports one, and getDeviceContext
     * converts it back only when it is non-null.
     */
    private NextActionItem nextAction;

    /**
     * Whether if the devices support a certain functionality
     */
    private boolean hasTimerTaskFunc;
    /**
     * These flags are derived values. setDevCap clears and recomputes all three every time it
     * runs, so setting them by hand elsewhere would be lost on the next capability update.
     */
    private boolean hasTempDetectionFunc;
    private boolean hasPowerStatisticsFunc;
    private boolean isUpgrading;
    /**
     * Failure counter raised by addConnectionUnavailableCount, which allows at most one count per
     * 2000 ms. It is cleared by resetConnectionUnavailableCount, and also when tracking is
     * switched to ignored.
     */
    private int connectionUnavailableCount;
    /**
     * Wall-clock time in milliseconds, from System.currentTimeMillis, of the last counted failure.
     * Zero means no failure has been counted yet.
     */
    private long lastConnectionUnavailableTime;
    private boolean ignoreConnectionUnavailableTracking;
    /**
     * Raw device type string from the context. getTypeName returns a fixed fallback when it is
     * null, and isSmartSwitch compares it without regard to case.
     */
    private String typeName;
    private String swVer;
    @JsonIgnore
    private String emailBound;
    @JsonIgnore
    private String newVer;
    @JsonIgnore
    private String newVerUrl;
    private String devCap;
    /**
     * Time as text. For IxlaDex it holds the router's system time written with String.valueOf, and
     * getDeviceContext parses it back with Long.valueOf, so it must stay numeric for routers.
     */
    private String time;

    @JsonIgnore
    private String az_ip;
    @JsonIgnore
    private String az_dns;

    private float curDayEnergy;
    private String activeMode;
    private double latitute;
    private double longtitute;
    private String deviceServerUrl;
    private String appServerUrl;
    /**
     * Device time difference copied to and from the SDK state. For plug-type contexts the setter
     * also mirrors it into the SmartPlugDeviceState.
     */
    private long deviceTimeDiff;
    /**
     * init sets this to true, so a device counts as same-region unless the context reports
     * otherwise.
     */
    private boolean isSameRegion;
    private String hwId;
    private String fwId;
    private String oemId;

    /**
     * Defaults come from init. Name, IP and MAC stay unset until a setter or getSmartDevice fills
     * them.
     */
    public SmartDevice() {
        this.init();
    }

    /**
     * Name, IP and MAC are set before init runs. init does not reset them, but it does overwrite
     * the type with DEVICE_TYPE.
     */
    public SmartDevice(String name, String ip, String mac) {
        setName(name);
        setIp(ip);
        setMac(mac);
        this.init();
    }

    /**
     * Builds the app model from an SDK context and returns null when the context is null. Most
     * optional values are copied only when non-null, so the defaults from init remain for anything
     * the context leaves out.
     */
    @JsonIgnore
    public static SmartDevice getSmartDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        SmartDevice device;

        // The subclass is chosen from the device type string alone. Any type that is neither a
        // bulb nor an IxlaDex becomes a plain SmartDevice.
        if (SmartBulb.isSmartBulb(deviceContext.getDeviceType())) {
            device = new SmartBulb();
        } else if (IxlaDex.isIxlaDex(deviceContext.getDeviceType())) {
            device = new IxlaDex();
        } else {
            device = new SmartDevice();
        }

        // The context is attached first so that later setters which mirror into deviceContext,
        // such as setSwVer or setBound, write to this same context rather than skipping the mirror
        // step.
        device.setDeviceContext(deviceContext);

        /**
         * All members that are directly set based on the DeviceContext.
         */
        device.setTypeName(deviceContext.getDeviceType());
        // setType overwrites the DEVICE_TYPE default set by init, so isSmartBulb and isIxlaDex
        // later answer from the real context type.
        device.setType(deviceContext.getDeviceType());
        device.setSwVer(deviceContext.getSoftwareVersion());
        device.setHwVer(deviceContext.getHardwareVersion());
        device.setModel(deviceContext.getDeviceModel());
        device.setMac(deviceContext.getDeviceAddress());
        device.setDeviceId(deviceContext.getDeviceId());
        device.setHwId(deviceContext.getHardwareId());
        device.setOemId(deviceContext.getOemId());
        device.setFwId(deviceContext.getFirmwareId());
        device.setName(deviceContext.getDeviceAlias());
        if (deviceContext.getRSSI() != null) {
            device.setRssi(deviceContext.getRSSI());
        }
        if (deviceContext.getDeviceCategory() != null) {
            device.setDeviceCategory(deviceContext.getDeviceCategory().value());
        }
        device.setIp(deviceContext.getIPAddress());
        if (deviceContext.isLocal() != null) {
            device.setLocalOnline(deviceContext.isLocal());
        }
        if (deviceContext.isRemote() != null) {
            device.setCloudOnline(deviceContext.isRemote());
        }
        if (deviceContext.isBoundToCloud() != null) {
            device.setBound(deviceContext.isBoundToCloud());
        }
        // When the context has an empty app server URL, none is stored here, and getAppServerUrl
        // then falls back to the cloud config URL.
        if (!Utils.isEmpty(deviceContext.getAppServerUrl())) {
            device.setAppServerUrl(deviceContext.getAppServerUrl());
        }
        if (deviceContext.isSameRegion() != null) {
            device.setIsSameRegion(deviceContext.isSameRegion());
        }
        if (deviceContext.getBoundEmail() != null) {
            device.setEmailBound(deviceContext.getBoundEmail());
        }
        if (deviceContext.getAppServerUrl() != null) {
            device.setAppServerUrl(deviceContext.getAppServerUrl());
        }
        if (deviceContext.getLocalTTL() != null) {
            device.setLocalDiscoveryTtl(deviceContext.getLocalTTL());
        }
        if (deviceContext.getCloudTTL() != null) {
            device.setCloudDiscoveryTtl(deviceContext.getCloudTTL());
        }

        if (deviceContext.getDeviceState() != null) {
            DeviceState newState = deviceContext.getDeviceState();
            // The attached context gets a clone of the incoming state. Setters called after this
            // point, such as setLatitute or setUpgrading, write into the clone, while the values
            // are still read from newState.
            device.deviceContext.setDeviceState(newState.clone());

            if (newState.getLongitude() != null) {
                device.setLongtitute(newState.getLongitude());
            }
            if (newState.getLatitude() != null) {
                device.setLatitute(newState.getLatitude());
            }
            if (newState.getActiveMode() != null) {
                device.setActiveMode(newState.getActiveMode());
            }
            if (newState.getDeviceTimeDifference() != null) {
                device.setDeviceTimeDiff(newState.getDeviceTimeDifference());
            }
            if (newState.getDeviceServerUrl() != null) {
                device.setDeviceServerUrl(newState.getDeviceServerUrl());
            }
            if (newState.getNextAction() != null) {
                device.setNextAction(NextActionItem.getNextActionItem(newState));
            }

            // Restores the connection-failure tracking saved in the state by getDeviceContext,
            // falling back to 0, 0L and false when the state lacks them, so throttling and the
            // failure limit carry over between conversions.
            device.connectionUnavailableCount = Utils.get(newState.getConnectionUnavailableCount(),
                    0);

            device.lastConnectionUnavailableTime = Utils.get(
                    newState.getLastConnectionUnavailableTime(), 0L);

            device.ignoreConnectionUnavailableTracking = Utils.get(
                    newState.isIgnoreConnectionUnavailableTracking(), false);

            // Router fields are copied only when both the state and the device are router types. A
            // router state paired with a non-IxlaDex device is ignored here.
            if (newState instanceof RouterDeviceState && device instanceof IxlaDex) {

                final RouterDeviceState routerState = (RouterDeviceState) newState;
                final IxlaDex ixlaDex = (IxlaDex) device;

                if (routerState.getWanMac2g() != null) {
                    ixlaDex.setWanMac2g(routerState.getWanMac2g());
                }

                if (routerState.getWanMac5g() != null) {
                    ixlaDex.setWanMac5g(routerState.getWanMac5g());
                }

                if (routerState.isWan2gEnable() != null) {
                    ixlaDex.setWan2gEnable(routerState.isWan2gEnable());
                }

                if (routerState.isWan5gEnable() != null) {
                    ixlaDex.setWan5gEnable(routerState.isWan5gEnable());
                }

                if (routerState.isWan2gGuestEnable() != null) {
                    ixlaDex.setWan2gGuestEnable(routerState.isWan2gGuestEnable());
                }

                if (routerState.isWan5gGuestEnable() != null) {
                    ixlaDex.setWan5gGuestEnable(routerState.isWan5gGuestEnable());
                }

                if (routerState.getWirelessClientsCount() != null) {
                    ixlaDex.setWirelessClientsCount(routerState.getWirelessClientsCount());
                }

                if (routerState.getGuestClientsCount() != null) {
                    ixlaDex.setGuestClientsCount(routerState.getGuestClientsCount());
                }

                if (routerState.getRegion() != null) {
                    ixlaDex.setRegion(routerState.getRegion());
                }

                if (routerState.getTimeZoneString() != null) {
                    ixlaDex.setTimeZoneString(routerState.getTimeZoneString());
                }

                if (routerState.getLanMac() != null) {
                    ixlaDex.setLanMac(routerState.getLanMac());
                }

                if (routerState.getLanIPAddress() != null) {
                    ixlaDex.setLanIPAddress(routerState.getLanIPAddress());
                }

                if (routerState.getWanConnectionType() != null) {
                    // The SDK enum is mapped to the app enum through its value, not its constant
                    // name. The status below is lowercased on the way in, and getDeviceContext
                    // uppercases it again on the way out.
                    WanConnectionType tetherType =
                            WanConnectionType.fromValue(routerState.getWanConnectionType().value());
                    ixlaDex.setWanConnectionType(tetherType);
                }

                if (routerState.getWanConnectionStatus() != null) {
                    WanConnectionStatus connectionStatus = WanConnectionStatus.fromValue(
                            routerState.getWanConnectionStatus().value().toLowerCase());
                    ixlaDex.setWanConnectionStatus(connectionStatus);
                }

                if (routerState.getSystemTime() != null) {
                    // System time and uptime are stored as decimal text. getDeviceContext parses
                    // them back with Long.valueOf and Integer.valueOf.
                    ixlaDex.setTime(String.valueOf(routerState.getSystemTime()));
                }

                if (routerState.getSystemUpTime() != null) {
                    ixlaDex.setSystemUpTime(String.valueOf(routerState.getSystemUpTime()));
                }

                if (routerState.getAccessPoint2g() != null) {
                    ixlaDex.setAccessPoint2g(routerState.getAccessPoint2g());
                }

                if (routerState.getAccessPoint5g() != null) {
                    ixlaDex.setAccessPoint5g(routerState.getAccessPoint5g());
                }

                if (routerState.getGuestAccessPoint2g() != null) {
                    ixlaDex.setGuestAccessPoint2g(routerState.getGuestAccessPoint2g());
                }

                if (routerState.getGuestAccessPoint5g() != null) {
                    ixlaDex.setGuestAccessPoint5g(routerState.getGuestAccessPoint5g());
                }
            }

            // Plug state is applied to any device whose state is a SmartPlugDeviceState, whatever
            // subclass was chosen above.
            if (newState instanceof SmartPlugDeviceState) {
                final SmartPlugDeviceState plugState = (SmartPlugDeviceState) newState;

                if (plugState.getUpdating() != null)
                    device.setUpgrading(plugState.getUpdating());

                // A missing relay state is stored as 0, which equals STATE_OFF, not STATE_UNKNOWN.
                device.setState(Utils.get(plugState.getRelayState(), 0));

                // On-time arrives in seconds and is kept in whole minutes by integer division. For
                // example, 125 seconds becomes 2 minutes, and setTimeOfLastTurnOn later writes
                // back 120.
                device.setTimeOfLastTurnOn(Utils.get(plugState.getOnTime(), 0) / 60);

                // setDevCap also derives the timer, temperature and energy flags from the feature
                // string.
                device.setDevCap(plugState.getFeature());
            }

            if (newState instanceof LightDeviceState && device instanceof SmartBulb) {
                LightDeviceState lightDeviceState = (LightDeviceState) newState;

                final SmartBulb smartBulb = (SmartBulb) device;

                // Only the exact text "upgrading" in the bulb's device state marks it as
                // upgrading. Any other text, or a missing state, clears the flag.
                if (lightDeviceState.getDeviceState() != null) {
                    smartBulb.setUpgrading("upgrading".equals(lightDeviceState
                            .getDeviceState()));
                } else {
                    smartBulb.setUpgrading(false);
                }

                smartBulb.setDevState(lightDeviceState.getDeviceState());

                // Each capability falls back to 0 when missing, so a bulb that reports none of the
                // three is stored as having none of them.
                smartBulb.setLightCapacityIsColor(lightDeviceState.getIsColor() == null ? 0 :
                        lightDeviceState.getIsColor());
                smartBulb.setLightCapacityIsTempColor(
                        lightDeviceState.getIsVariableColorTemp() == null ? 0
                                : lightDeviceState.getIsVariableColorTemp());
                smartBulb.setLightCapacityIsDimmable(
                        lightDeviceState.getIsDimmable() == null ? 0 :
                                lightDeviceState.getIsDimmable());

                LightState sdkLightState = lightDeviceState.getLightState();

                if (sdkLightState != null) {
                    smartBulb.setLightStatusOnOff(Utils.get(sdkLightState.getRelayState(), 0));

                    // Mode gates the colour fields. Without a mode, hue, saturation, brightness
                    // and colour temperature keep the bulb's current values, and only on/off is
                    // updated.
                    if (sdkLightState.getMode() != null) {
                        smartBulb.setLightStatusMode(sdkLightState.getMode().getValue());

                        smartBulb.setLightStatusHue(Utils.get(sdkLightState.getHue(), 0));
                        smartBulb.setLightStatusSaturation(Utils.get(sdkLightState.getSaturation(),
                                0));
                        smartBulb.setLightStatusBrightness(Utils.get(sdkLightState.getBrightness(),
                                0));
                        smartBulb.setLightStatusColorTemp(Utils.get(sdkLightState
                                .getColorTemperature(), 0));
                    }
                }


                List<LightState> sdkList = lightDeviceState.getPreferredState();

                if (sdkList != null) {
                    // Each SDK preferred state is converted with 0 for missing fields and added to
                    // the bulb's list, which is then sorted with LightStateComparator.
                    for (LightState sdkState : sdkList) {
                        LightPreferredState localState = new LightPreferredState(
                                Utils.get(sdkState.getIndex(), 0),
                                Utils.get(sdkState.getHue(), 0),
                                Utils.get(sdkState.getSaturation(), 0),
                                Utils.get(sdkState.getBrightness(), 0),
                                Utils.get(sdkState.getColorTemperature(), 0));

                        // Dimmable bulbs get a fixed color temperature for their preferred states.
                        if (smartBulb.getColorCapacity() == SmartBulb.ColorCapacity.DIMMABLE) {
                            // The colour-temperature override depends on getColorCapacity, which
                            // reads the capability values set above, so those must be assigned
                            // before this loop.
                            localState.colorTemp = Timeouts.DIMMABLE_COLOR_TEMP;
                        }
                        smartBulb.lightPreferredState.add(localState);
                    }

                    Collections.sort(smartBulb.lightPreferredState,
                            new LightPreferredState.LightStateComparator());
                }

                LightState sdkDefaultLightStateApp = lightDeviceState.getDefaultLightStateApp();
                if (sdkDefaultLightStateApp != null) {
                    com.jaltatia.hellotp.model.LightState defaultLightStateApp =
                            new com.jaltatia.hellotp.model.LightState();

                    // The new object is attached before it is filled in. This works because the
                    // same reference is then updated in place. The power-on default below follows
                    // the same pattern.
                    smartBulb.setLightDefaultBehaviorApp(defaultLightStateApp);

                    if (sdkDefaultLightStateApp.getMode() != null)
                        defaultLightStateApp.setMode(sdkDefaultLightStateApp.getMode().getValue());

                    defaultLightStateApp.setIndex(Utils.get(sdkDefaultLightStateApp.getIndex(), 0));
                    defaultLightStateApp.setHue(Utils.get(sdkDefaultLightStateApp.getHue(), 0));
                    defaultLightStateApp.setSaturation(
                            Utils.get(sdkDefaultLightStateApp.getSaturation(), 0));
                    defaultLightStateApp.setColorTemp(
                            Utils.get(sdkDefaultLightStateApp.getColorTemperature(), 0));
                    defaultLightStateApp.setBrightness(
                            Utils.get(sdkDefaultLightStateApp.getBrightness(), 0));
                }

                LightState sdkDefaultLightStatePower = lightDeviceState.getDefaultLightStatePower();

                if (sdkDefaultLightStatePower != null) {
                    com.jaltatia.hellotp.model.LightState defaultLightStatePower =
                            new com.jaltatia.hellotp.model.LightState();

                    smartBulb.setLightDefaultBehaviorPower(defaultLightStatePower);

                    if (sdkDefaultLightStatePower.getMode() != null)
                        defaultLightStatePower.setMode(sdkDefaultLightStatePower.getMode()
                                .getValue());

                    defaultLightStatePower.setIndex(
                            Utils.get(sdkDefaultLightStatePower.getIndex(), 0));
                    defaultLightStatePower.setHue(Utils.get(sdkDefaultLightStatePower.getHue(), 0));
                    defaultLightStatePower.setSaturation(
                            Utils.get(sdkDefaultLightStatePower.getSaturation(), 0));
                    defaultLightStatePower.setColorTemp(
                            Utils.get(sdkDefaultLightStatePower.getColorTemperature(), 0));
                    defaultLightStatePower.setBrightness(
                            Utils.get(sdkDefaultLightStatePower.getBrightness(), 0));
                }

                RePowerState rePowerState = lightDeviceState.getDefaultRePowerState();
                // The SDK RePowerState object is stored as is, without conversion.
                if(rePowerState != null) {
                    smartBulb.setRePowerState(rePowerState);
                }
            }
        }

        return device;
    }

    /**
     * Shared by both constructors. It resets status and tracking fields and sets typeOrder to the
     * SMART_PLUG position, but leaves name, IP and MAC untouched.
     */
    private void init() {
        isBound = false;
        setType(DEVICE_TYPE);
        state = STATE_UNKNOWN;
        nextAction = null;
        connectionUnavailableCount = 0;
        lastConnectionUnavailableTime = 0;
        ignoreConnectionUnavailableTracking = false;
        isLocalOnline = false;
        isCloudOnline = false;
        activeMode = ACTIVE_MODE_NONE;
        isSameRegion = true;
        typeOrder = TypeOrder.SMART_PLUG.ordinal();
    }

    /**
     * Counts a connection failure at most once per 2000 ms, and not at all while tracking is
     * ignored. For example, with the last counted failure at 10000 ms, a call at 11500 is dropped
     * and a call at 12001 counts and moves the timestamp.
     */
    public void addConnectionUnavailableCount() {
        long throttledTime = lastConnectionUnavailableTime
                + 2000L;

        // check if throttled
        if (System.currentTimeMillis() > throttledTime
                && ignoreConnectionUnavailableTracking() == false) {
            connectionUnavailableCount++;
            lastConnectionUnavailableTime = System.currentTimeMillis();
        }

        AppLog.debug(TAG, "resetConnectionUnavailableCount: "
                + connectionUnavailableCount);
    }

    @Override
    public boolean equals(Object o) {
        // Two devices are equal when the other is any SmartDevice, subclasses included, and its
        // MAC matches this one exactly, with case mattering. This agrees with hashCode, which also
        // reads only the MAC.
        if (o instanceof SmartDevice
                && ((SmartDevice) o).getMac().equals(this.getMac()))
            return true;
        else
            return false;
    }

    public String getActiveMode() {
        return activeMode;
    }

    public String getAppServerUrl()
    {
        // An empty or null stored URL falls back to the cloud config URL on each call. As a
        // result, getDeviceContext and toString report the config URL instead of an empty one.
        if(TextUtils.isEmpty(this.appServerUrl))
        {
            return CloudConfigHelper.getCloudConfig().getCloudUrl();
        }

        return this.appServerUrl;
    }

    public String getAz_dns() {
        return az_dns;
    }

    public String getAz_ip() {
        return az_ip;
    }

    public float getCurDayEnergy() {
        return curDayEnergy;
    }

    public String getDevCap() {
        return devCap;
    }

    /**
     * Builds a DeviceContext based off of this SmartDevice object.
     *
     * @return - DeviceContext object built with this SmartDevice
     */
    @Override
    @JsonIgnore
    public DeviceContext getDeviceContext() {
        // A new DeviceContextImpl is built on every call from the current fields. The context
        // attached through setDeviceContext is not returned or changed by this method.
        DeviceContextImpl deviceContext = new DeviceContextImpl();

        /**
         * All primary information is directly set on the DeviceContext
         */
        deviceContext.setDeviceType( this.getType() );
        deviceContext.setSoftwareVersion( this.getSwVer() );
        deviceContext.setHardwareVersion( this.getHwVer() );
        // Two model values are set: one cleaned by DiscoveryUtils using the hardware version, and
        // the raw model as the device model.
        deviceContext.setModel(DiscoveryUtils.cleanUpDeviceModel(this.getModel(), this.getHwVer()));
        deviceContext.setDeviceModel(this.getModel());
        deviceContext.setDeviceAddress( this.getMac() );
        deviceContext.setDeviceId( this.getDeviceId() );
        deviceContext.setHardwareId( this.getHwId() );
        deviceContext.setOemId( this.getOemId() );
        deviceContext.setFirmwareId( this.getFwId() );
        deviceContext.setDeviceAlias(this.getName());
        deviceContext.setRSSI(this.getRssi());
        deviceContext.setIPAddress(this.getIp());
        deviceContext.setIsLocal(this.isLocalOnline());
        deviceContext.setIsBoundToCloud(this.isBound());
        deviceContext.setIsRemote(this.isCloudOnline());
        deviceContext.setBoundEmail(this.getEmailBound());
        deviceContext.setAppServerUrl(this.getAppServerUrl());
        deviceContext.setLocalTTL(this.getLocalDiscoveryTtl());
        deviceContext.setCloudTTL(this.getCloudDiscoveryTtl());

        /**
         * Set the device category in the device context
         * only when it is known.
         */
        if(!Utils.isEmpty(this.getDeviceCategory())) {
            deviceContext.setDeviceCategory(DeviceCategory.fromValue(this.getDeviceCategory()));
        }

        /**
         * Builds the sdk deviceState based on the current device type
         */
        if(isSmartBulb()) {
            SmartBulb bulb = (SmartBulb) this;

            LightDeviceState lightState = new LightDeviceState();

            deviceContext.setDeviceState(lightState);

            lightState.setDeviceState(this.getDevState());
            lightState.setIsColor(bulb.getLightCapacityIsColor());
            lightState.setIsVariableColorTemp(bulb.getLightCapacityIsTempColor());
            lightState.setIsDimmable(bulb.getLightCapacityIsDimmable());
            lightState.setDeviceTimeDifference(bulb.getDeviceTimeDiff());

            LightState lightStatus = new LightState();

            lightState.setLightState(lightStatus);

            lightStatus.setRelayState(bulb.getLightStatusOnOff());
            lightStatus.setMode(LightMode.fromValue(bulb.getLightStatusMode()));
            lightStatus.setHue(bulb.getLightStatusHue());
            lightStatus.setSaturation(bulb.getLightStatusSaturation());
            lightStatus.setBrightness(bulb.getLightStatusBrightness());
            lightStatus.setColorTemperature(bulb.getLightStatusColorTemp());

            if(bulb.getLightPreferredState() != null) {
                List<LightState> sdkPreferredStates = new ArrayList<LightState>();
                lightState.setPreferredState(sdkPreferredStates);

                List<LightPreferredState> preferredStates = bulb.getLightPreferredState();
                // The bulb's own preferred-state list is sorted in its natural order before being
                // converted, so calling this method also reorders that list on the bulb.
                Collections.sort(preferredStates);
                for(LightPreferredState state : preferredStates) {
                    LightState sdkState = new LightState();

                    sdkPreferredStates.add(sdkState);

                    sdkState.setIndex(state.getIndex());
                    sdkState.setHue(state.getHue());
                    sdkState.setSaturation(state.getSaturation());
                    sdkState.setBrightness(state.getBrightness());
                    sdkState.setColorTemperature(state.getColorTemp());
                }
            }

            com.jaltatia.hellotp.model.LightState defaultLightStateApp =
                    bulb.getLightDefaultBehaviorApp();

            if (defaultLightStateApp != null) {
                LightState sdkDefaultLightStateApp = new LightState();

                lightState.setDefaultLightStateApp(sdkDefaultLightStateApp);

                // Mode is set only when present. Index, hue, saturation, colour temperature and
                // brightness are always copied. The power-on default below does the same.
                if (defaultLightStateApp.getMode() != null)
                    sdkDefaultLightStateApp.setMode(
                            LightMode.fromValue(defaultLightStateApp.getMode()));

                sdkDefaultLightStateApp.setIndex(defaultLightStateApp.getIndex());
                sdkDefaultLightStateApp.setHue(defaultLightStateApp.getHue());
                sdkDefaultLightStateApp.setSaturation(defaultLightStateApp.getSaturation());
                sdkDefaultLightStateApp.setColorTemperature(defaultLightStateApp.getColorTemp());
                sdkDefaultLightStateApp.setBrightness(defaultLightStateApp.getBrightness());
            }

            com.jaltatia.hellotp.model.LightState defaultLightStatePower =
                    bulb.getLightDefaultBehaviorPower();

            if (defaultLightStatePower != null) {
                LightState sdkDefaultLightStatePower = new LightState();

                lightState.setDefaultLightStatePower(sdkDefaultLightStatePower);

                if (defaultLightStatePower.getMode() != null)
                    sdkDefaultLightStatePower.setMode(
                            LightMode.fromValue(defaultLightStatePower.getMode()));

                sdkDefaultLightStatePower.setIndex(defaultLightStatePower.getIndex());
                sdkDefaultLightStatePower.setHue(defaultLightStatePower.getHue());
                sdkDefaultLightStatePower.setSaturation(defaultLightStatePower.getSaturation());
                sdkDefaultLightStatePower.setColorTemperature(defaultLightStatePower
                        .getColorTemp());
                sdkDefaultLightStatePower.setBrightness(defaultLightStatePower.getBrightness());
            }

            RePowerState rePowerState = bulb.getRePowerState();

            if (rePowerState != null)
                lightState.setDefaultRePowerState(rePowerState);

        } else if(isIxlaDex()) {
            IxlaDex router = (IxlaDex)this;

            RouterDeviceState routerState = new RouterDeviceState();

            deviceContext.setDeviceState(routerState);

            routerState.setWanMac2g(router.getWanMac2g());
            routerState.setWanMac5g(router.getWanMac5g());
            routerState.setWan2gEnable(router.isWan2gEnable());
            routerState.setWan5gEnable(router.isWan5gEnable());
            routerState.setWan2gGuestEnable(router.isWan2gGuestEnable());
            routerState.setWan5gGuestEnable(router.isWan5gGuestEnable());
            routerState.setWirelessClientsCount(router.getWirelessClientsCount());
            routerState.setGuestClientsCount(router.getGuestClientsCount());
            routerState.setRegion(router.getRegion());
            routerState.setTimeZoneString(router.getTimeZoneString());
            routerState.setLanMac(router.getLanMac());
            routerState.setLanIPAddress(router.getLanIPAddress());
            if(router.getWanConnectionType() != null) {
                routerState.setWanConnectionType(
                        com.midetec.iot.devices.router.impl.WanConnectionType.fromValue(
                                router.getWanConnectionType().getValue()));
            }
            if(router.getWanConnectionStatus() != null) {
                // The app status value is uppercased before the SDK lookup, which reverses the
                // lowercasing done in getSmartDevice.
                routerState.setWanConnectionStatus(InternetStatus.fromValue(
                        router.getWanConnectionStatus().getValue().toUpperCase()));
            }
            if(router.getTime() != null) {
                // These parses need the stored text to be numeric, as written by getSmartDevice.
                // Other text makes Long.valueOf or Integer.valueOf throw NumberFormatException.
                routerState.setSystemTime(Long.valueOf(router.getTime()));
            }
            if(router.getSystemUpTime() != null) {
                routerState.setSystemUpTime(Integer.valueOf(router.getSystemUpTime()));
            }
            routerState.setAccessPoint2g(router.getAccessPoint2g());
            routerState.setAccessPoint5g(router.getAccessPoint5g());
            routerState.setGuestAccessPoint2g(router.getGuestAccessPoint2g());
            routerState.setGuestAccessPoint5g(router.getGuestAccessPoint5g());
        }

        /**
         * Set common properties on the SDK DeviceState
         */
        DeviceState deviceState = deviceContext.getDeviceState();
        if(deviceState != null) {
            deviceState.setLongitude(this.getLongtitute());
            deviceState.setLatitude(this.getLatitute());
            deviceState.setActiveMode(this.getActiveMode());
            deviceState.setUpdating(this.isUpgrading());
            deviceState.setDeviceServerUrl(this.getDeviceServerUrl());
            // Saving the failure count, the last failure time and the ignore flag lets
            // getSmartDevice restore the throttling and limit state on the next conversion.
            deviceState.setConnectionUnavailableCount(this.connectionUnavailableCount);
            deviceState.setLastConnectionUnavailableTime(this.lastConnectionUnavailableTime);
            deviceState.setIgnoreConnectionUnavailableTracking(
                    this.ignoreConnectionUnavailableTracking);
            if(this.getNextAction() != null) {
                deviceState.setNextAction(this.getNextAction().getSDKNextAction());
            }
        }

        return deviceContext;
    }

    public String getDeviceServerUrl() {
        return deviceServerUrl;
    }

    public long getDeviceTimeDiff() {
        return deviceTimeDiff;
    }

    public String getEmailBound() {
        return emailBound;
    }

    public String getFwId() {
        return fwId;
    }

    public String getHwId() {
        return hwId;
    }

    public double getLatitute() {
        return latitute;
    }

    public double getLongtitute() {
        return longtitute;
    }

    public String getNewVerUrl() {
        return newVerUrl;
    }

    public String getNewVersion() {
        return newVer;
    }

    public NextActionItem getNextAction() {
        return nextAction;
    }

    public String getOemId() {
        return oemId;
    }

    public int getState() {
        return state;
    }

    public String getSwVer() {
        return swVer;
    }

    public String getTime() {
        return time;
    }

    public long getTimeOfLastTurnOn() {
        return timeOfLastTurnOn;
    }

    public String getTypeName() {
        // A missing type name is reported as the fixed text "IOT.UNKNOWN" instead of null.
        if(typeName == null) {
            return "IOT.UNKNOWN";
        }

        return typeName;
    }

    /**
     * True once the count reaches MAX_CONNECTION_UNAVAILABLE_COUNT. Because of the 2000 ms
     * throttle in addConnectionUnavailableCount, at least two failures spaced more than 2000 ms
     * apart are needed.
     */
    public boolean hasMaxConnectionUnavailableCount() {
        AppLog.debug(TAG, "hasMaxConnectionUnavailableCount: "
                + (connectionUnavailableCount >= MAX_CONNECTION_UNAVAILABLE_COUNT ? "true" : "false"));
        return connectionUnavailableCount >= MAX_CONNECTION_UNAVAILABLE_COUNT;
    }

    public boolean hasPowerStatisticsFunc() {
        return hasPowerStatisticsFunc;
    }

    public boolean hasTempDetectionFunc() {
        return hasTempDetectionFunc;
    }

    @Override
    public int hashCode() {
        // Sums each MAC character's code multiplied by its position, so the first character has no
        // weight. For a MAC of "AB", the hash is 'A'*0 + 'B'*1 = 66. Equal MACs always give equal
        // hashes, as equals requires.
        char[] cs = this.getMac().toCharArray();
        int h = 0;
        for (int i = 0; i < cs.length; i++) {
            h += cs[i] * i;
        }
        return h;
    }

    public boolean hasTimerTaskFunc() {
        return hasTimerTaskFunc;
    }

    public boolean ignoreConnectionUnavailableTracking() {
        return ignoreConnectionUnavailableTracking;
    }

    public boolean isBound() {
        return isBound;
    }

    /**
     * Check if the device is bound by the user.
     * @param userName
     * @return True if user's account is same, otherwise return false.
     */
    public boolean isDeviceBoundToAccount(final String userName)
    {
        // Returns true only when the device server URL, the user name and the bound email are all
        // non-empty, the server matches the cloud config device URL, and the user name matches the
        // bound email.
        boolean isSameAccount = false;
        boolean isSameServer = false;

        if(!TextUtils.isEmpty(deviceServerUrl)
                && !TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(this.getEmailBound()))
        {
            String deviceBaseURL = CloudConfigHelper.getCloudConfig().getDeviceUrl();

            isSameServer = (deviceServerUrl.equalsIgnoreCase(deviceBaseURL) ||
                    deviceServerUrl.equalsIgnoreCase("Https://"+deviceBaseURL));

            if (!isSameServer) {
                return false;
            }

            // The user name is compared, ignoring case, both with the stored bound email and with
            // its form after NameValidator.decodeEmail. Either match is enough.
            isSameAccount = userName.equalsIgnoreCase(getEmailBound()) ||
                    userName.equalsIgnoreCase(NameValidator.decodeEmail(getEmailBound()));

            return isSameServer && isSameAccount;
        }

        return false;
    }

    public boolean isExtenderSmartPlug () {
        return ExtenderSmartPlug.isExtenderPlug(this.getType());
    }

    public boolean isSameRegion() {
        return isSameRegion;
    }

    @JsonIgnore
    public boolean isSmartBulb() {
        return SmartBulb.isSmartBulb(this.getType());
    }

    public boolean isSmartPlugMini() {
        // Checks for a model prefix of "HS105", with case mattering. The model must be non-null
        // here, because it is read without a null check.
        return getModel().startsWith("HS105") ? true : false;
    }

    @JsonIgnore
    public boolean isIxlaDex() {
        return IxlaDex.isIxlaDex(this.getType());
    }

    public boolean isSmartSwitch() {
        // True for the type name "smartlightswitch" in any case, or for a non-empty model starting
        // with "HS200".
        return "smartlightswitch".equalsIgnoreCase(typeName)
                || (!TextUtils.isEmpty(getModel()) && getModel().startsWith("HS200"));
    }

    public boolean isUpgrading() {
        return isUpgrading;
    }

    /**
     * Clears only the count. lastConnectionUnavailableTime is kept, so the next
     * addConnectionUnavailableCount is still throttled against the last counted failure.
     */
    public void resetConnectionUnavailableCount() {
        AppLog.debug(TAG, "resetConnectionUnavailableCount");

        connectionUnavailableCount = 0;
    }

    public void setActiveMode(String activeMode) {
        this.activeMode = activeMode;

        // The value is mirrored only when the attached context's type is DEVICE_TYPE, ignoring
        // case, and its state is already a SmartPlugDeviceState. Otherwise only the field changes.
        if(deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())
                && deviceContext.getDeviceState() instanceof SmartPlugDeviceState) {
            SmartPlugDeviceState deviceState =
                    (SmartPlugDeviceState) deviceContext.getDeviceState();

            if (deviceState == null) {
                deviceState = new SmartPlugDeviceState();
                deviceContext.setDeviceState(deviceState);
            }

            deviceState.setActiveMode(activeMode);
        }
    }

    /**
     * Stores the value as given, including empty. An empty value makes getAppServerUrl fall back
     * to the cloud config URL.
     */
    public void setAppServerUrl (String appServerUrl) {
        this.appServerUrl = appServerUrl;
        if ( deviceContext != null ) {
            deviceContext.setAppServerUrl(appServerUrl);
        }
    }

    public void setAz_dns(String az_dns) {
        this.az_dns = az_dns;
    }

    public void setAz_ip(String az_ip) {
        this.az_ip = az_ip;
    }

    public void setBound(boolean isBound) {
        this.isBound = isBound;
        if(deviceContext != null) {
            deviceContext.setIsBoundToCloud(isBound);
        }
    }

    /**
     * Set the current day's power consumption
     * @param curDayEnergy
     */
    public void setCurDayEnergy(float curDayEnergy) {
        this.curDayEnergy = curDayEnergy;
    }

    /**
     * Update the device capabilities and determine with the smart plug switch supports timer,
     * power statistic or temperature detection.
     * @param devCap Format "capability1:capability2:...:capabilityN"
     */
    public void setDevCap(String devCap) {
        // The raw string is kept, and the three flags are rebuilt from it. A null string leaves
        // all three false.
        this.devCap = devCap;

        hasTimerTaskFunc = false;
        hasTempDetectionFunc = false;
        hasPowerStatisticsFunc = false;

        // parse device's capability
        if (devCap != null) {
            // Splits on colons and sets a flag for each exact code it finds, ignoring unknown
            // codes. For example, "TIM:ENE" sets the timer and energy flags and leaves temperature
            // false.
            String[] caps = devCap.split(":");
            if (caps.length > 0) {
                for (int i = 0; i < caps.length; i++) {
                    if (caps[i].equals(CAP_TIMER)) {
                        hasTimerTaskFunc = true;
                    } else if (caps[i].equals(CAP_TEMPERATURE)) {
                        hasTempDetectionFunc = true;
                    } else if (caps[i].equals(CAP_ENERGY)) {
                        hasPowerStatisticsFunc = true;
                    }
                }
            }
        }
    }

    public void setDeviceServerUrl(String deviceServerUrl) {
        this.deviceServerUrl = deviceServerUrl;
    }

    public void setDeviceTimeDiff(long deviceTimeDiff) {
        this.deviceTimeDiff = deviceTimeDiff;

        // For a plug-type context, the current state is cast to SmartPlugDeviceState, and a new
        // one is created and attached when the state is null, before the difference is written.
        if(deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            SmartPlugDeviceState deviceState =
                    (SmartPlugDeviceState) deviceContext.getDeviceState();

            if (deviceState == null) {
                deviceState = new SmartPlugDeviceState();
                deviceContext.setDeviceState(deviceState);
            }

            deviceState.setDeviceTimeDifference(deviceTimeDiff);
        }
    }

    public void setEmailBound(String email) {
        this.emailBound = email;
        if(deviceContext != null) {
            deviceContext.setBoundEmail(email);
        }
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
        if(deviceContext != null) {
            deviceContext.setFirmwareId(fwId);
        }
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
        if(deviceContext != null) {
            deviceContext.setHardwareId(hwId);
        }
    }

    /**
     * Enabling the ignore flag clears the count first, so no earlier failures remain counted while
     * tracking is off. Disabling it leaves the count as it is.
     */
    public void setIgnoreConnectionUnavailableTracking(boolean ignoreConnectionUnavailableTracking) {
        if (ignoreConnectionUnavailableTracking) {
            resetConnectionUnavailableCount();
        }
        this.ignoreConnectionUnavailableTracking = ignoreConnectionUnavailableTracking;
    }

    public void setIsSameRegion(boolean isSameRegion) {
        this.isSameRegion = isSameRegion;
        if(this.deviceContext != null) {
            deviceContext.setIsSameRegion(isSameRegion);
        }
    }

    /**
     * Latitude is mirrored only into a state that already exists. Unlike setState, this setter
     * never creates one. setLongtitute below behaves the same way.
     */
    public void setLatitute(double latitute) {
        this.latitute = latitute;
        if(deviceContext != null) {
            DeviceState deviceState = deviceContext.getDeviceState();
            if(deviceState != null) {
                deviceState.setLatitude(latitute);
            }
        }
    }

    public void setLongtitute(double longtitute) {
        this.longtitute = longtitute;
        if(deviceContext != null) {
            DeviceState deviceState = deviceContext.getDeviceState();
            if(deviceState != null) {
                deviceState.setLongitude(longtitute);
            }
        }
    }

    public void setNewVer(String newVer) {
        this.newVer = newVer;
    }

    public void setNewVerUrl(String newVerUrl) {
        this.newVerUrl = newVerUrl;
    }

    public void setNextAction(NextActionItem nextAction) {
        this.nextAction = nextAction;
        // For a plug-type context, a missing state is replaced with a new SmartPlugDeviceState.
        // The item's SDK form is then read, so nextAction must be non-null on this path.
        if(deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            DeviceState deviceState = deviceContext.getDeviceState();

            if(deviceState == null) {
                deviceState = new SmartPlugDeviceState();
                deviceContext.setDeviceState(deviceState);
            }

            deviceState.setNextAction(nextAction.getSDKNextAction());
        }
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
        if(deviceContext != null) {
            deviceContext.setOemId(oemId);
        }
    }

    /**
     * Update the smart plug state to on or off.
     * 
     * @param state
     *            one of {@link SmartDevice#STATE_ON},
     *            {@link SmartDevice#STATE_OFF}, {@link SmartDevice#STATE_UNKNOWN}
     * 
     */
    public void setState(int state) {
        this.state = state;

        // For plug-type contexts, the relay state mirrors the value as given, so STATE_UNKNOWN,
        // which is -1, is passed to the SDK unchanged.
        if(deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            SmartPlugDeviceState deviceState =
                    (SmartPlugDeviceState) deviceContext.getDeviceState();

            if (deviceState == null) {
                deviceState = new SmartPlugDeviceState();
                deviceContext.setDeviceState(deviceState);
            }

            deviceState.setRelayState(state);
        }
    }

    public void setSwVer(String softwareVer) {
        this.swVer = softwareVer;
        if(deviceContext != null) {
            deviceContext.setSoftwareVersion(softwareVer);
        }
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Update the time of the last turn on, in minutes.
     * 
     * @param timeOfLastTurnOn
     */
    public void setTimeOfLastTurnOn(long timeOfLastTurnOn) {
        this.timeOfLastTurnOn = timeOfLastTurnOn;

        // Looks up the SmartPlugDeviceState through DeviceUtils.getStateOfClass, and creates and
        // attaches a new one when none is returned.
        if(deviceContext != null && DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            SmartPlugDeviceState deviceState =
                        (SmartPlugDeviceState) DeviceUtils.getStateOfClass(deviceContext,
                                SmartPlugDeviceState.class);

            if (deviceState == null) {
                deviceState = new SmartPlugDeviceState();
                deviceContext.setDeviceState(deviceState);
            }

            // Converts minutes back to the seconds the SDK stores. For example, 2 minutes becomes
            // 120, so any seconds dropped by getSmartDevice's division are not restored.
            deviceState.setOnTime(new Long(timeOfLastTurnOn).intValue() * 60);
        }
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Mirrors the flag into any existing state, whatever its type. No state is created when none
     * exists.
     */
    public void setUpgrading(boolean isUpgrading) {
        this.isUpgrading = isUpgrading;
        if(deviceContext != null) {
            DeviceState deviceState = deviceContext.getDeviceState();
            if(deviceState != null) {
                deviceState.setUpdating(isUpgrading);
            }
        }
    }

    @Override
    public String toString() {
        // Builds one "key: value" line per field, ending with a line that describes the relay
        // state. appServerUrl shows the cloud config fallback when no URL is stored.
        StringBuilder sb = new StringBuilder();
        sb.append("name: " + this.getName() + "\n");
        sb.append("type: " + this.getTypeName() + "\n");
        sb.append("mac: " + this.getMac() + "\n");
        sb.append("ip: " + this.getIp() + "\n");
        sb.append("az_ip: " + this.getAz_ip() + "\n");
        sb.append("az_dns: " + this.getAz_dns() + "\n");
        sb.append("time: " + this.getTime() + "\n");
        sb.append("bound: " + this.isBound + "\n");
        sb.append("cap: " + this.getDevCap() + "\n");
        sb.append("isCloudOnline: " + this.isCloudOnline() + "\n");
        sb.append("isLocalOnline: " + this.isLocalOnline() + "\n");
        sb.append("deviceId: " + this.getDeviceId() + "\n");
        sb.append("appServerUrl: " + this.getAppServerUrl() + "\n");

        if (this.getState() == SmartDevice.STATE_ON) {
            sb.append("switch state on\n");
        } else if (this.getState() == SmartDevice.STATE_OFF) {
            sb.append("switch state off \n");
        } else {
            sb.append("swtich state unkown\n");
        }
        return sb.toString();
    }

    // Update this existing device in place with the info of a newly found one.
    public void updateInfo(SmartDevice newDevice) {
        // A null newDevice changes nothing. Otherwise, every field below is copied even when the
        // new value is null, so a sparse newDevice can clear values already known.
        if (newDevice != null) {

            // The IP is taken only from a locally online device with a non-empty IP, and only then
            // is this device marked local online. An offline result keeps the previous IP and
            // online flag.
            if (newDevice.isLocalOnline() && !NameValidator.isEmpty(newDevice.getIp())) {
                // Only update ip address when it's local online.
                this.setIp(newDevice.getIp());
                setLocalOnline(true);
            }
            this.setModel(newDevice.getModel());

            this.setHwVer(newDevice.getHwVer());
            this.setSwVer(newDevice.getSwVer());
            this.setEmailBound(newDevice.getEmailBound());
            this.setName(newDevice.getName());
            // setDevCap runs as part of the copy, so the timer, temperature and energy flags are
            // recomputed from the new capability string. Cloud online status, bound status and the
            // app server URL are not copied.
            this.setDevCap(newDevice.getDevCap());
            this.setState(newDevice.getState());
            this.setUpgrading(newDevice.isUpgrading());
            this.setTimeOfLastTurnOn(newDevice.getTimeOfLastTurnOn());
            this.setActiveMode(newDevice.getActiveMode());
            this.setLatitute(newDevice.getLatitute());
            this.setLongtitute(newDevice.getLongtitute());
            this.setFwId(newDevice.getFwId());
            this.setOemId(newDevice.getOemId());
            this.setHwId( newDevice.getHwId() );
            this.setDeviceId(newDevice.getDeviceId());
        }
    }
}
