/*
 * Static helpers for the router clients. They choose the transport, find the router's device
 * context and validate required fields. They also convert SDK device, control, client and scene
 * objects into the router's XML beans, and turn an IOTRouterResponse into an error IOTResponse.
 * getClient picks the stub client whenever a test stub type is configured, then the local client
 * if the router context is flagged local, and otherwise the cloud client. The conversion helpers
 * fill defaults for missing address fields and return null when context or user data is absent.
 */
package com.midetec.router.iotrouter.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.UserDevice;
import com.midetec.iot.common.Request;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.Client;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.router.iotrouter.xml.ClientConnectionType;
import com.midetec.router.iotrouter.xml.ClientInfo;
import com.midetec.router.iotrouter.xml.ControlCategory;
import com.midetec.router.iotrouter.xml.DeviceAddress;
import com.midetec.router.iotrouter.xml.DeviceControl;
import com.midetec.router.iotrouter.xml.DeviceProperties;
import com.midetec.router.iotrouter.xml.MobileDeviceInfo;
import com.midetec.router.iotrouter.xml.NetworkType;
import com.midetec.router.iotrouter.xml.Scene;
import com.midetec.router.iotrouter.xml.SceneAction;
import com.midetec.scenes.impl.IOTScene;
import com.midetec.scenes.impl.SceneControl;
import com.midetec.tpcommon.tprouter.TPRouterUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class IOTRouterUtils {

    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterUtils.class);

    /**
     * Returns null when the router call succeeded. Checks run in priority order: the client's own
     * exception, then an exception inside the app server response, then a non-success app server
     * status. That status is copied with its code and message and forced to FAILED.
     */
    public static IOTResponse checkError(IOTRequest request,
                                         IOTRouterResponse response) {
        IOTResponse errorResponse = null;
        IOTResponse cloudResponse = response.getCloudResponse();
        if (response.getException() != null) {
            errorResponse = request.clone(response.getException());
        } else if (cloudResponse != null && cloudResponse.getException() != null) {
            errorResponse = request.clone(cloudResponse.getException());
        } else if (cloudResponse != null && cloudResponse.getStatus() != IOTResponseStatus.SUCCESS) {
            errorResponse = request.clone(cloudResponse.getErrorCode(), cloudResponse.getMsg());
            errorResponse.setStatus(IOTResponseStatus.FAILED);
        }
        return errorResponse;
    }

    /**
     * Each checkRequired overload throws InvalidRequestException with the message "<name> is
     * required."; the String overload also rejects values that Utils.isEmpty treats as empty.
     */
    public static void checkRequired(Integer value, String message) {
        if (value == null) {
            throw new InvalidRequestException(message + " is required.");
        }
    }

    public static void checkRequired(String value, String message) {
        if (Utils.isEmpty(value)) {
            throw new InvalidRequestException(message + " is required.");
        }
    }

    public static void checkRequired(com.midetec.iot.devices.router.impl.ControlCategory controlCategory, String message) {
        if (controlCategory == null) {
            throw new InvalidRequestException(message + " is required.");
        }
    }

    public static void checkRequired(com.midetec.iot.devices.common.NetworkType networkType, String message) {
        if (networkType == null) {
            throw new InvalidRequestException(message + " is required.");
        }
    }

    /**
     * Guest bands map to the same network types as the main bands, and any other constant falls
     * back to WIFI2G. A null argument throws NullPointerException from the enum switch.
     */
    public static com.midetec.iot.devices.common.NetworkType from(ClientConnectionType clientConnectionType) {
        switch (clientConnectionType) {
            case WIRED:
                return com.midetec.iot.devices.common.NetworkType.ETHERNET;
            case WIRELESS_2G:
                return com.midetec.iot.devices.common.NetworkType.WIFI2G;
            case WIRELESS_5G:
                return com.midetec.iot.devices.common.NetworkType.WIFI5G;
            case GUEST_WIRELESS_2G:
                return com.midetec.iot.devices.common.NetworkType.WIFI2G;
            case GUEST_WIRELESS_5G:
                return com.midetec.iot.devices.common.NetworkType.WIFI5G;
            default:
                return com.midetec.iot.devices.common.NetworkType.WIFI2G;
        }
    }

    /**
     * Copies only the host name, IP and MAC address into the XML bean.
     */
    public static ClientInfo from(Client client) {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setHostname(client.getHostname());
        clientInfo.setIpAddr(client.getIpAddress());
        clientInfo.setMacAddr(client.getMacAddress());
        return clientInfo;
    }

    private static Constructor stubConstructor;

    public static DeviceClient<IOTRouterResponse> getClient(IOTRequest iotRequest,
                                                            String action,
                                                            Object request,
                                                            Class responseClz) {
        // A configured stub type takes precedence over the local flag, so tests get the stub
        // client even for a local router context.
        if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
            return new IOTRouterStubClient(iotRequest, action, request, responseClz);
        } else if (Utils.get(getRouterContext(iotRequest.getIotContext()).isLocal(), false)) {
            return new IOTRouterLocalClient(iotRequest, action, request, responseClz);
        } else {
            return new IOTRouterCloudClient(iotRequest, action, request, responseClz);
        }
    }

    /**
     * Builds the address from the device's own context, not the parent router context. It returns
     * null when the IOT context or device context is missing.
     */
    public static DeviceAddress getDeviceAddress(IOTContext iotContext) {
        if (iotContext == null) {
            return null;
        }
        DeviceContext deviceContext = iotContext.getDeviceContext();
        if (deviceContext == null) {
            return null;
        }
        DeviceAddress deviceAddress = new DeviceAddress();
        // Unset fields get defaults: address length 6, endpoint 0 and network type WIFI2G.
        if (deviceContext.getAddressLength() == null) {
            deviceAddress.setAddrLen(6);
        } else {
            deviceAddress.setAddrLen(deviceContext.getAddressLength());
        }
        deviceAddress.setDevAddr(deviceContext.getDeviceAddress());
        if (deviceContext.getEndPoint() == null) {
            deviceAddress.setEndpoint(0);
        } else {
            deviceAddress.setEndpoint(deviceContext.getEndPoint());
        }
        if (deviceContext.getNetworkType() == null) {
            deviceAddress.setNetworkType(NetworkType.WIFI2G);
        } else {
            // The SDK and XML NetworkType enums are matched by constant name, so a name with no
            // XML counterpart throws IllegalArgumentException.
            deviceAddress.setNetworkType(NetworkType.valueOf(deviceContext.getNetworkType().name()));
        }
        return deviceAddress;
    }

    /**
     * TPRouterUtils extracts the SDK controls from the request, and each one is rebuilt as an XML
     * DeviceControl carrying only category and config.
     */
    public static List<DeviceControl> getDeviceControls(Request request) {
        List<com.midetec.iot.devices.router.impl.DeviceControl> routerDeviceControls = TPRouterUtils.toDeviceControls(request);
        List<DeviceControl> routerDeviceControlList = new ArrayList<>();
        for (com.midetec.iot.devices.router.impl.DeviceControl routerDeviceControl : routerDeviceControls) {
            DeviceControl deviceControl = new DeviceControl();
            // The category is matched by valueOf on the SDK category's value(); a value with no
            // matching constant throws IllegalArgumentException.
            deviceControl.setCategory(ControlCategory.valueOf(routerDeviceControl.getControlCategory().value()));
            deviceControl.setConfig(routerDeviceControl.getConfig());
            routerDeviceControlList.add(deviceControl);
        }
        return routerDeviceControlList;
    }

    /**
     * Produces one DeviceProperties per control, each tagged with the request's device id, so a
     * request with three controls yields three entries sharing one uid.
     */
    public static List<DeviceProperties> getDeviceProperties(IOTRequest<Request> request) {
        List<DeviceProperties> devicePropertiesList = new ArrayList<>();
        for (DeviceControl control : getDeviceControls(request.getData())) {
            DeviceProperties deviceProperties = new DeviceProperties();
            deviceProperties.setDeviceUid(IOTUtils.getDeviceId(request));
            deviceProperties.setDeviceControl(control);
            devicePropertiesList.add(deviceProperties);
        }
        return devicePropertiesList;
    }

    /**
     * Codes 0 to 5 are progress stages and -1 to -5 are failures. For example, -2 gives "Firmware
     * validation failed", and any code outside -5..5 gives "unknown error".
     */
    public static String getFirmwareUpdateStatusMessage(int statusCode) {
        String message;
        switch (statusCode) {
            case 0:
                message = "No firmware upgrade, or firmware upgrade is complete";
                break;
            case 1:
                message = "Firmware downloading in progress";
                break;
            case 2:
                message = "Firmware validating in progress";
                break;
            case 3:
                message = "Router firmware flashing in progress";
                break;
            case 4:
                message = "Requesting LCD to upgrade its firmware";
                break;
            case 5:
                message = "LCD firmware reflashing in progress";
                break;
            case -1:
                message = "Firmware download failed";
                break;
            case -2:
                message = "Firmware validation failed";
                break;
            case -3:
                message = "Firmware flash failed";
                break;
            case -4:
                message = "Reserved";
                break;
            case -5:
                message = "LCD flash failed";
                break;
            default:
                message = "unknown error";
        }
        return message;
    }

    public static MobileDeviceInfo getMobileDeviceInfo(IOTContext iotContext) {
        if (iotContext == null) {
            return null;
        }
        UserContext userContext = iotContext.getUserContext();
        if (userContext == null) {
            return null;
        }
        UserDevice userDevice = userContext.getUserDevice();
        if (userDevice == null) {
            return null;
        }
        // The result stays null unless at least one of manufacturer, model or uuid is non-empty,
        // so a device with none of them produces no bean.
        boolean skipCheckFail = true;
        MobileDeviceInfo mobileDeviceInfo = new MobileDeviceInfo();
        if (!Utils.isEmpty(userDevice.getManufacturer())) {
            mobileDeviceInfo.setManufacturer(userDevice.getManufacturer());
            skipCheckFail = false;
        }
        if (!Utils.isEmpty(userDevice.getModel())) {
            mobileDeviceInfo.setModel(userDevice.getModel());
            skipCheckFail = false;
        }
        if (!Utils.isEmpty(userDevice.getUuid())) {
            mobileDeviceInfo.setUuid(userDevice.getUuid());
            skipCheckFail = false;
        }
        return skipCheckFail ? null : mobileDeviceInfo;
    }

    /**
     * For a device behind the router, meaning one with a parent context, the router is the parent;
     * otherwise the device context itself is returned. A null iotContext throws
     * NullPointerException.
     */
    public static DeviceContext getRouterContext(IOTContext iotContext) {
        if (iotContext.getDeviceContext() != null && iotContext.getDeviceContext().getParentDeviceContext() != null) {
            return iotContext.getDeviceContext().getParentDeviceContext();
        }
        return iotContext.getDeviceContext();
    }

    /**
     * The scene name is set only when controls are present, and a null updatedOn leaves the cloud
     * timestamp unset. Device properties from every control are flattened into one list.
     */
    public static Scene getScene(IOTScene iotScene) {
        Scene scene = new Scene();
        scene.setCloudSceneId(iotScene.getId());
        if (iotScene.getUpdatedOn() != null) {
            scene.setCloudTimestamp(iotScene.getUpdatedOn().getTime());
        }
        SceneAction sceneAction = new SceneAction();
        scene.setAction(sceneAction);
        List<DeviceProperties> devicePropertiesList = new ArrayList<>();
        // The list is attached before it is filled, so the action carries a list even when there
        // are no controls, in which case it is empty.
        sceneAction.setDeviceProperties(devicePropertiesList);
        if (iotScene.getControls() != null) {
            scene.setSceneName(iotScene.getAlias());
            for (SceneControl sceneControl : iotScene.getControls()) {
                List<DeviceProperties> deviceProperties = getDeviceProperties(sceneControl);
                for (DeviceProperties deviceProperty : deviceProperties) {
                    devicePropertiesList.add(deviceProperty);
                }
            }
        }
        return scene;
    }

    /**
     * Does the same parent-or-self choice as the IOTContext overload, but returns null for a null
     * context instead of throwing.
     */
    public static DeviceContext getRouterContext(DeviceContext deviceContext) {
        if (deviceContext == null) return null;
        if (deviceContext.getParentDeviceContext() != null) {
            return deviceContext.getParentDeviceContext();
        }
        return deviceContext;
    }
}
