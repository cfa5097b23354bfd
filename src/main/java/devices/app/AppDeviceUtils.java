/*
 * Static helpers that read the Kasa device list from the IoT client manager and turn it into
 * device contexts: all local ones, those matching a type or model, children of a parent device and
 * those under a router. The list queries start from getKasaDevices, which looks up the manager
 * through the presenter provider with the app context. getChildDevices also orders the children of
 * class A parents by slot. applyCredentials writes the app's username and password onto router,
 * camera and hub contexts.
 */
package devices.app;

import app.device.util.DeviceUtils;
import app.discovery.DeviceIdOrderComparator;
import app.login.presenter.PresenterProvider;
import app.logging2.AppLog;
import app.util2.Codec;

import android.text.TextUtils;

import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ClassADeviceState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import appcontext.AppContextHolder;

public class AppDeviceUtils {

    public static List getAllLocalDevices() {
        List<DeviceContextImpl> deviceContexts = new ArrayList<>();
        // Devices without a local context are left out.
        for (ALKasaDevice kasaDevice : getKasaDevices()) {
            DeviceContextImpl deviceContext = kasaDevice.getLocalIoTDevice();
            if (deviceContext != null) {
                deviceContexts.add(deviceContext);
            }
        }
        return deviceContexts;
    }

    public static List<ALKasaDevice> getKasaDevices() {
        TPIoTClientManager iotClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(),
                TPIoTClientManager.class);

        List<ALKasaDevice> devices = iotClientManager.getKasaDevices();
        // A null list becomes empty, so callers can loop without a check.
        if (devices == null) {
            devices = new ArrayList<>();
        }

        return devices;
    }

    public static List<DeviceContext> getChildDevices(DeviceContext parentDeviceContext) {
        // A null parent or one with an empty id gives an immutable empty list.
        if (parentDeviceContext == null || TextUtils.isEmpty(parentDeviceContext.getDeviceId()))
            return Collections.emptyList();

        List<ALKasaDevice> kasaDevices = getKasaDevices();

        List<DeviceContext> childDeviceContextList = new ArrayList<>();
        for (ALKasaDevice kasaDevice : kasaDevices) {
            DeviceContextImpl deviceContext = kasaDevice.getLocalIoTDevice();
            String parentDeviceId = DeviceUtils.getParentDeviceId(deviceContext);
            // A device is a child when its parent id equals the parent's id, ignoring case.
            if (!TextUtils.isEmpty(parentDeviceId)
                    && parentDeviceContext.getDeviceId().equalsIgnoreCase(parentDeviceId)) {
                childDeviceContextList.add(deviceContext);
            }
        }

        if (DeviceUtils.isClassADevice(parentDeviceContext)) {
            ClassADeviceState classADeviceState;
            // State is read from the context registered under the parent's id when one is found,
            // otherwise from the context passed in.
            DeviceContext parentDeviceContextFound = getDeviceContext(parentDeviceContext.getDeviceId());
            if (parentDeviceContextFound != null) {
                classADeviceState =
                        (ClassADeviceState) DeviceUtils.getStateOfClass(parentDeviceContextFound,
                                ClassADeviceState.class);
            } else {
                classADeviceState =
                        (ClassADeviceState) DeviceUtils.getStateOfClass(parentDeviceContext,
                                ClassADeviceState.class);
            }
            if (classADeviceState != null) {
                try {
                    // Maps each child device id to its slot number, which DeviceIdOrderComparator
                    // uses for the sort.
                    Map<String, Integer> deviceOrderMap = classADeviceState.getChildSlotsInfo();
                    if (deviceOrderMap != null) {
                        Collections.sort(childDeviceContextList, new DeviceIdOrderComparator(deviceOrderMap));
                    } else {
                        // Without slot info, the slot is taken from the last character of the device id
                        Map<String, Integer> ordermap1 = new HashMap<>();
                        int slotPosition;
                        for (int i = 0; i < childDeviceContextList.size(); i++) {
                            DeviceContext deviceContext = childDeviceContextList.get(i);
                            if (deviceContext.getDeviceId() != null) {
                                // Only the final character is used, so slots run from 0 to 9; an
                                // id ending in "3" gives slot 3. A non-digit last character makes
                                // parseInt throw before any sort, so the list keeps its found
                                // order.
                                String slotString = deviceContext.getDeviceId().substring(
                                        deviceContext.getDeviceId().length() - 1);
                                slotPosition = Integer.parseInt(slotString);
                                AppLog.logDebugTagged("AppDeviceUtils: getChildDevices",
                                        "wwww: slotPosition = " + slotPosition);
                                ordermap1.put(deviceContext.getDeviceId(), slotPosition);
                            }
                        }
                        Collections.sort(childDeviceContextList, new DeviceIdOrderComparator(ordermap1));
                    }
                } catch (Exception e) {
                    // Any failure while ordering is only logged, and the children are still
                    // returned.
                    AppLog.logDebugTagged("AppDeviceUtils: getChildDevices", "sort children exception");
                }
            }
        }

        return childDeviceContextList;
    }

    public static DeviceContext getDeviceContext(String deviceId) {
        // The lookup key is the device id passed through Codec.md5Hex, not the raw id.
        TPBaseDeviceContext kasaDeviceContext = TPIoTClientManager.findDeviceContext(Codec.md5Hex(deviceId));
        DeviceContext deviceContext = null;
        // Returns null when the registry entry, its device or the device's local context is
        // missing; each case is logged with the id.
        if (kasaDeviceContext != null) {
            ALKasaDevice kasaDevice = (ALKasaDevice) kasaDeviceContext.getIoTDevice();
            if (kasaDevice != null) {
                deviceContext = kasaDevice.getLocalIoTDevice();
                if (deviceContext != null) {
                    AppLog.logInfo("getDeviceContext : deviceContext is not null");
                } else {
                    AppLog.logInfo("getDeviceContext : deviceContext is null ; deviceId=" + deviceId);
                }
            } else {
                AppLog.logInfo("getDeviceContext : kasaDevice is null ; deviceId=" + deviceId);
            }
        } else {
            AppLog.logInfo("getDeviceContext : kasaDeviceContext is null ; deviceId=" + deviceId);
        }
        return deviceContext;
    }

    public static List getDevicesByType(String type) {
        // An empty or null type matches nothing and gives a new empty list.
        if (TextUtils.isEmpty(type)) {
            return new ArrayList<DeviceContext>();
        }

        List<String> types = new ArrayList<String>();
        types.add(type);

        return getDevicesByTypes(types);
    }

    public static List getDevicesByTypes(List<String> types) {
        List<DeviceContext> matchedDevices = new ArrayList<DeviceContext>();
        for (ALKasaDevice kasaDevice : getKasaDevices()) {
            DeviceContext deviceContext = kasaDevice.getLocalIoTDevice();
            if (deviceContext != null) {
                // A device is added once for each matching entry, so types ["A", "A"] list a
                // type-A device twice.
                for (String type : types) {
                    if (type.equals(deviceContext.getDeviceType())) {
                        matchedDevices.add(deviceContext);
                    }
                }
            }
        }
        return matchedDevices;
    }

    public static List getOnlineLocalDevices() {
        List<DeviceContextImpl> onlineDeviceContexts = new ArrayList<>();
        for (ALKasaDevice kasaDevice : getKasaDevices()) {
            DeviceContextImpl deviceContext = kasaDevice.getLocalIoTDevice();
            // Selection rests only on DeviceUtils.isChildOfRouter; no other online check is made
            // here.
            if (DeviceUtils.isChildOfRouter(deviceContext)) {
                onlineDeviceContexts.add(deviceContext);
            }
        }
        return onlineDeviceContexts;
    }

    public static void applyCredentials() {
        for (DeviceContext deviceContext : (List<DeviceContext>) getAllLocalDevices()) {
            // Only router, IP camera and hub contexts receive credentials.
            if ("IOT.ROUTER".equals(deviceContext.getDeviceType())
                    || "IOT.IPCAMERA".equals(deviceContext.getDeviceType())
                    || "IOT.HUB".equals(deviceContext.getDeviceType())) {
                // The cast holds because getAllLocalDevices fills its list from DeviceContextImpl
                // values.
                DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
                deviceContextImpl.setUsername(AppContextHolder.getUsername());
                deviceContextImpl.setPassword(AppContextHolder.getPassword());
            }
        }
    }

    public static List getDevicesByModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return new ArrayList<DeviceContextImpl>();
        }

        List<DeviceContextImpl> deviceContextImpls = new ArrayList<>();
        // Tracks addresses already taken, so when two contexts of the model share an address, only
        // the first in list order is kept.
        Set<String> addresses = new HashSet<>();
        for (ALKasaDevice kasaDevice : getKasaDevices()) {
            DeviceContextImpl deviceContext = kasaDevice.getLocalIoTDevice();
            // Contexts without an address are skipped before the model is checked.
            if (deviceContext != null && deviceContext.getDeviceAddress() != null) {
                if (model.equals(deviceContext.getModel())
                        && !addresses.contains(deviceContext.getDeviceAddress())) {
                    // Only one device per address is kept
                    addresses.add(deviceContext.getDeviceAddress());
                    deviceContextImpls.add(deviceContext);
                }
            }
        }
        return deviceContextImpls;
    }
}
