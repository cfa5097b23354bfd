/*
 * Translates between the router's XML-bound types and the SDK's IoT device model. Router device
 * records become child DeviceContext objects, with a DeviceState built from their controls. Client
 * records become Client objects, and WLAN interfaces convert to and from AccessPoint in both
 * directions. Enum values cross between the two models by matching constant names, by explicit
 * switch tables, or by rewriting the constant's string form. The static methods build FAILED
 * responses and map nickname error codes, while device conversion hands state building to a
 * per-instance state helper.
 */
package com.midetec.router.iotrouter;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.router.impl.Client;
import com.midetec.iot.devices.router.impl.ControlCategory;
import com.midetec.iot.devices.router.impl.IOTControl;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;
import com.midetec.iot.devices.router.impl.SetNickNameErrorStatus;
import com.midetec.router.iotrouter.api.IOTRouterUtils;
import com.midetec.router.iotrouter.xml.ClientConnectionType;
import com.midetec.router.iotrouter.xml.ClientInfo;
import com.midetec.router.iotrouter.xml.DeviceCategory;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.DeviceControls;
import com.midetec.router.iotrouter.xml.DeviceInfo;
import com.midetec.router.iotrouter.xml.Encryption;
import com.midetec.router.iotrouter.xml.EndpointStatus;
import com.midetec.router.iotrouter.xml.KeyFormat;
import com.midetec.router.iotrouter.xml.SecurityType;
import com.midetec.router.iotrouter.xml.WepInfo;
import com.midetec.router.iotrouter.xml.WlanInterface;
import com.midetec.router.iotrouter.xml.WpaInfo;

import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

public class IOTRouterHelper {

    /**
     * Turns the collected control map into a DeviceState inside convert(DeviceContext,
     * DeviceInfo); each helper instance owns its own.
     */
    private IOTRouterDeviceStateHelper deviceStateHelper = new IOTRouterDeviceStateHelper();

    /**
     * Returns a FAILED clone of the request. An empty message selects the overload that takes a
     * null Response, so no message text is attached; otherwise the message is passed through as
     * given.
     */
    public static IOTResponse getFailIOTResponse(IOTRequest iotRequest, String msg) {
        if (Utils.isEmpty(msg)) {
            return iotRequest.clone(IOTResponseStatus.FAILED, (Response) null);
        } else {
            return iotRequest.clone(IOTResponseStatus.FAILED, msg);
        }
    }

    /**
     * Maps the router's nickname-change error code to a SetNickNameErrorStatus. Any code other
     * than -8, -2 or -1, for example 0 or -3, becomes UNKNOWN_ERROR.
     */
    public static SetNickNameErrorStatus resolveSetNicknameErrorStatus(int errorCode) {
        switch (errorCode) {
            case -8:
                return SetNickNameErrorStatus.NICKNAME_ALREADY_EXISTS;
            case -2:
                return SetNickNameErrorStatus.NICKNAME_MAC_ADDRESS_EXCEEDS_LENGTH;
            case -1:
                return SetNickNameErrorStatus.EMPTY_NICKNAME_MAC_ADDRESS;
            default:
                return SetNickNameErrorStatus.UNKNOWN_ERROR;
        }
    }

    /**
     * Builds a child context under the given parent. A null device category leaves both the
     * category and the device type unset.
     */
    public DeviceContext convert(DeviceContext parent, DeviceInfo deviceInfo) {
        DeviceContextImpl deviceContext = new DeviceContextImpl();
        deviceContext.setDeviceAlias(deviceInfo.getDeviceName());
        // The network type set here by matching constant names is replaced further down by the
        // switch-based network conversion, so that later call decides the final value.
        if (deviceInfo.getNetworkType() != null) {
            deviceContext.setNetworkType(NetworkType.valueOf(deviceInfo.getNetworkType().name()));
        }
        // The category goes through the switch mapping, which can give null (for example
        // DEVICE_DEFAULT). The device type is always built from the raw router name, so
        // DEVICE_SMART_PLUG gives IOT.ROUTER.DEVICE_SMART_PLUG.
        if (deviceInfo.getDeviceCategory() != null) {
            deviceContext.setDeviceCategory(convert(deviceInfo.getDeviceCategory()));
            deviceContext.setDeviceType(resolveDeviceType(deviceInfo.getDeviceCategory()));
        }
        deviceContext.setParentDeviceContext(parent);
        deviceContext.setDeviceAddress(deviceInfo.getDeviceAddr());
        deviceContext.setAddressLength(deviceInfo.getAddrLen());
        deviceContext.setEndPoint(deviceInfo.getEndpoint());
        // The local flag is true only for the NEWLY_ADDED or USER_SAVED endpoint status; null or
        // any other status gives false.
        deviceContext.setIsLocal(endpointStatusIsOnline(deviceInfo.getEndpointStatus()));
        deviceContext.setDeviceModel(deviceInfo.getModel());
        deviceContext.setManufacturer(deviceInfo.getManufacture());
        deviceContext.setNetworkType(convert(deviceInfo.getNetworkType()));
        deviceContext.setSoftwareVersion(deviceInfo.getFwVersion());
        deviceContext.setHardwareVersion(deviceInfo.getHwVersion());
        deviceContext.setDeviceId(deviceInfo.getDeviceUid());
        DeviceControls deviceControls = deviceInfo.getDeviceControls();
        // Without a controls element the context gets no DeviceState at all.
        if (deviceControls != null) {
            Map<ControlCategory, IOTControl> controlMap = new EnumMap<ControlCategory, IOTControl>(ControlCategory.class);

            for (DeviceControl deviceControl : deviceControls.getDeviceControl()) {
                // Controls with no category are skipped. Every other router category name must
                // match a ControlCategory constant, or valueOf throws.
                if (deviceControl.getCategory() == null) {
                    continue;
                }
                IOTControl iotControl = new IOTControl();
                iotControl.setControlCategory(ControlCategory.valueOf(deviceControl.getCategory().name()));
                iotControl.setStatus(deviceControl.getStatus());
                iotControl.setStatusFlag(deviceControl.getStatusFlag());
                iotControl.setMax(deviceControl.getMax());
                iotControl.setMin(deviceControl.getMin());
                iotControl.setUnit(deviceControl.getUnit());
                iotControl.setDataLength(deviceControl.getDataLen());
                iotControl.setData(deviceControl.getData());
                iotControl.setTimestamp(deviceControl.getTimestamp());
                // The first control seen for a category wins; later duplicates in the list are
                // dropped.
                if (!controlMap.containsKey(iotControl.getControlCategory())) {
                    controlMap.put(iotControl.getControlCategory(), iotControl);
                }
            }
            // The state is built from the mapped SDK category, which may be null, together with
            // the control map. A null result is replaced by an empty DeviceState so the battery
            // level can still be attached.
            DeviceState deviceState = deviceStateHelper.convert(deviceContext.getDeviceCategory(), controlMap);
            if (deviceState == null) {
                deviceState = new DeviceState();
            }
            deviceContext.setDeviceState(deviceState);
            // The battery level is copied from the battery control's status, on top of whatever
            // state the helper produced.
            ControlCategory controlCategory = ControlCategory.CONTROL_ID_BATTERY;
            if (controlMap.containsKey(controlCategory)) {
                deviceState.setBatteryLevel(controlMap.get(controlCategory).getStatus());
            }
        }
        return deviceContext;
    }

    /**
     * Decides the context's local flag in convert.
     */
    public boolean endpointStatusIsOnline(EndpointStatus endpointStatus) {
        if (endpointStatus == null) {
            return false;
        }
        return endpointStatus == EndpointStatus.NEWLY_ADDED || endpointStatus == EndpointStatus.USER_SAVED;
    }

    /**
     * Prefixes the router constant name with IOT.ROUTER. The category must be non-null; convert
     * checks this before calling.
     */
    public String resolveDeviceType(DeviceCategory deviceCategory) {
        return "IOT.ROUTER." + deviceCategory.name();
    }

    /**
     * Several router categories collapse onto one SDK category. The four light kinds become
     * DEVICE_LIGHT_BULB, and the switch, dimmer and smart-plug kinds become DEVICE_SWITCH.
     * DEVICE_DEFAULT and any unlisted constant give null.
     */
    public com.midetec.iot.devices.common.DeviceCategory convert(DeviceCategory deviceCategory) {
        if (deviceCategory == null) {
            return null;
        }
        switch (deviceCategory) {
            case DEVICE_ON_OFF_LIGHT:

            case DEVICE_DIMMABLE_LIGHT:

            case DEVICE_COLORED_DIMMABLE_LIGHT:

            case DEVICE_TEMPERATURE_DIMMABLE_LIGHT:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_LIGHT_BULB;

            case DEVICE_DEFAULT:
                return null;

            case DEVICE_ON_OFF_SWITCH:

            case DEVICE_DIMMER_SWITCH:

            case DEVICE_COLOR_DIMMER_SWITCH:

            case DEVICE_SMART_PLUG:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_SWITCH;

            case DEVICE_DOOR_LOCK:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_LOCK;

            case DEVICE_THERMOSTAT:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_THERMOSTAT;

            case DEVICE_HEATING_COOLING_UNIT:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_HEATING_COOLING_UNIT;

            case DEVICE_ZONE_CONTROLLER:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_ZONE_CONTROLLER;

            case DEVICE_SHADE:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_SHADE;

            case DEVICE_WINDOW_COVERING:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_WINDOW_COVERING;

            case DEVICE_PUMP:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_PUMP;

            case DEVICE_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_SENSOR;

            case DEVICE_ALARM:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_ALARM;

            case DEVICE_METER:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_METER;

            case DEVICE_MONITOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_MONITOR;

            case DEVICE_REMOTE_CONTROL:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_REMOTE_CONTROL;

            case DEVICE_MOTION_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_MOTION_SENSOR;

            case DEVICE_CONTACT_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_CONTACT_SENSOR;

            case DEVICE_LIGHT_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_LIGHT_SENSOR;

            case DEVICE_OCCUPANCY_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_OCCUPANCY_SENSOR;

            case DEVICE_TEMPERATURE_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_TEMPERATURE_SENSOR;

            case DEVICE_PRESSURE_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_PRESSURE_SENSOR;

            case DEVICE_FLOW_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_FLOW_SENSOR;

            case DEVICE_HUMIDITY_SENSOR:
                return com.midetec.iot.devices.common.DeviceCategory.DEVICE_HUMIDITY_SENSOR;

            default:
                return null;
        }
    }

    /**
     * Maps each listed constant to its same-named SDK constant; null or an unlisted constant
     * returns null.
     */
    public NetworkType convert(com.midetec.router.iotrouter.xml.NetworkType networkType) {
        if (networkType == null) {
            return null;
        }
        switch (networkType) {
            case DEFAULT:
                return NetworkType.DEFAULT;

            case ZIGBEE:
                return NetworkType.ZIGBEE;

            case ZWAVE_IP:
                return NetworkType.ZWAVE_IP;

            case BLUETOOTH:
                return NetworkType.BLUETOOTH;

            case WIFI2G:
                return NetworkType.WIFI2G;

            case WIFI5G:
                return NetworkType.WIFI5G;

            case NFC:
                return NetworkType.NFC;

            case ALLJOYN:
                return NetworkType.ALLJOYN;
        }
        return null;
    }

    /**
     * Empty hostname, IP, MAC or nickname strings leave those fields unset instead of storing
     * them. A null pause flag counts as not paused, through BooleanUtils.isTrue. The remaining
     * seconds are read through Utils.get with 0 as the fallback.
     */
    public Client convert(ClientInfo clientInfo) {
        if (clientInfo == null) {
            return null;
        }
        Client client = new Client();
        String hostname = clientInfo.getHostname();
        String ipAddress = clientInfo.getIpAddr();
        String macAddress = clientInfo.getMacAddr();
        ClientConnectionType clientConnectionType = clientInfo.getConnectionType();
        boolean isPaused = BooleanUtils.isTrue(clientInfo.getIsPaused());
        String nickname = clientInfo.getNickname();
        if (!Utils.isEmpty(hostname)) {
            client.setHostname(hostname);
        }
        if (!Utils.isEmpty(ipAddress)) {
            client.setIpAddress(ipAddress);
        }
        if (!Utils.isEmpty(macAddress)) {
            client.setMacAddress(macAddress);
        }
        if (clientConnectionType != null) {
            // The connection type is translated by IOTRouterUtils.from and is skipped when absent.
            client.setNetworkType(IOTRouterUtils.from(clientConnectionType));
        }
        if (!Utils.isEmpty(nickname)) {
            client.setNickname(nickname);
        }
        client.setPauseRemainSeconds(Utils.get(clientInfo.getPauseRemainingSeconds(), 0));
        client.setIsPaused(isPaused);
        return client;
    }

    /**
     * Builds an AccessPoint from a WLAN interface. The enabled flag and SSID are copied as they
     * are, and the key type comes from the security type's string with underscores removed. When
     * WPA info is present it is used and any WEP info is ignored.
     */
    public AccessPoint convert(WlanInterface wlanInterface) {
        if (wlanInterface == null) {
            return null;
        }
        AccessPoint accessPoint = new AccessPoint();
        Boolean enabled = wlanInterface.getEnabled();
        // Unboxing here requires getEnabled() to return a non-null value.
        enabled.booleanValue();

        // 获取相关数据
        accessPoint.setEnabled(enabled);
        String wirelessBand = wlanInterface.getWirelessBand();
        if (!Utils.isEmpty(wirelessBand)) {
            accessPoint.setWirelessBand(wirelessBand);
        }
        String ssid = wlanInterface.getSsid();

        accessPoint.setSsid(ssid);
        SecurityType securityType = wlanInterface.getSecurityType();
        // For example, a security type whose string is WPA2_PSK becomes AccessPointKeyType
        // WPA2PSK. The security type must be non-null, and a string with no matching constant
        // makes valueOf throw.
        AccessPointKeyType keyType = AccessPointKeyType.valueOf(securityType.toString().replaceAll("_", ""));
        if (keyType != null) {
            accessPoint.setKeyType(keyType);
        }
        // 有wpa信息则设置cipherType和password，否则有wep信息则设置wepKeyFormat和password
        if (wlanInterface.getWpaInfo() != null) {
            Encryption encryption = wlanInterface.getWpaInfo().getEncryption();
            // The cipher type is matched by the encryption constant's string form.
            AccessPointCipherType cipherType = AccessPointCipherType.valueOf(encryption.toString());
            String password = wlanInterface.getWpaInfo().getPassword();
            if (cipherType != null) {
                accessPoint.setCipherType(cipherType);
            }
            accessPoint.setPassword(password);
        } else if (wlanInterface.getWepInfo() != null) {
            KeyFormat keyFormat = wlanInterface.getWepInfo().getKeyFormat();
            // The WEP key format is kept as the KeyFormat's string form; the reverse conversion
            // reads it back with KeyFormat.valueOf.
            String wepKeyFormat = keyFormat.toString();
            String password = wlanInterface.getWepInfo().getKeyValue();
            if (!Utils.isEmpty(wepKeyFormat)) {
                accessPoint.setWepKeyFormat(wepKeyFormat);
            }

            accessPoint.setPassword(password);
        }

        // 设置password_change_frequency
        String passwordChangeFrequency = wlanInterface.getPasswordChangeFrequency();
        // A non-empty frequency string must exactly name a PasswordChangeFrequency constant; an
        // empty one leaves the frequency unset.
        if (!Utils.isEmpty(passwordChangeFrequency)) {
            accessPoint.setPasswordChangeFrequency(PasswordChangeFrequency.valueOf(passwordChangeFrequency));
        }

        return accessPoint;
    }

    /**
     * Reverses convert(WlanInterface). The key type decides which one of WPA info and WEP info is
     * filled; the other is explicitly cleared.
     */
    public WlanInterface convert(AccessPoint accessPoint) {
        if (accessPoint == null) {
            return null;
        }
        WlanInterface wlanInterface = new WlanInterface();
        // 获取相关数据
        String ssid = accessPoint.getSsid();
        AccessPointKeyType keyType = accessPoint.getKeyType();
        AccessPointCipherType cipherType = accessPoint.getCipherType();
        String password = accessPoint.getPassword();
        String wepKeyFormat = accessPoint.getWepKeyFormat();
        String wepPassword = accessPoint.getPassword();
        wlanInterface.setSsid(ssid);
        if (keyType != null) {
            // For example, a key type value such as wpa2-psk is upper-cased and hyphens become
            // underscores, giving WPA2_PSK for SecurityType.valueOf.
            wlanInterface.setSecurityType(SecurityType.valueOf(keyType.getValue().toUpperCase().replace('-', '_')));
        }
        // Only these three WPA key types get WPA info. Any other key type, including null, falls
        // into the WEP branch.
        if (keyType == AccessPointKeyType.WPA2PSK || keyType == AccessPointKeyType.WPAPSK || keyType == AccessPointKeyType.WPAAUTO) {
            WpaInfo wpaInfo = new WpaInfo();
            // With no cipher type set, the encryption defaults to AUTO; otherwise the upper-cased
            // cipher value must name an Encryption constant.
            if (cipherType != null) {
                wpaInfo.setEncryption(Encryption.valueOf(cipherType.getValue().toUpperCase()));
            } else {
                wpaInfo.setEncryption(Encryption.AUTO);
            }
            wpaInfo.setPassword(password);

            wlanInterface.setWpaInfo(wpaInfo);
            wlanInterface.setWepInfo(null);
        } else {
            WepInfo wepInfo = new WepInfo();
            // With no WEP key format, the format defaults to ASCII. The WEP key value is the
            // access point's password.
            if (!Utils.isEmpty(wepKeyFormat)) {
                wepInfo.setKeyFormat(KeyFormat.valueOf(wepKeyFormat));
            } else {
                wepInfo.setKeyFormat(KeyFormat.ASCII);
            }
            wepInfo.setKeyValue(wepPassword);
            wlanInterface.setWepInfo(wepInfo);
            wlanInterface.setWpaInfo(null);
        }
        return wlanInterface;
    }

}
