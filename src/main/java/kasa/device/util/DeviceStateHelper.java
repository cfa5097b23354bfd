/*
 * Static checks over a DeviceContext: reading its state as a given class, finding its parent, and
 * sorting it by device type, model string, capability registry or parent/child relation. Each
 * method that takes a context returns null or false for a null context instead of throwing. The
 * checks build on each other: isStandaloneCamera and getParentDeviceId go through
 * getParentContext, and isClassAFamily uses hasChildDevices and getParentDeviceId.
 */
package kasa.device.util;

import android.text.TextUtils;
import android.util.Log;

import app.logging2.AppLog;

import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.kasadevicecapability.KasaDeviceRegistry;

import java.util.List;

public class DeviceStateHelper {
    private static final String TAG = "a";

    /**
     * 当设备状态与目标状态类不一致时返回null
     */
    public static DeviceState getStateIfInstance(DeviceContext context, Class clazz) {
        if (context == null || context.getDeviceState() == null) {
            return null;
        }
        try {
            DeviceState state = context.getDeviceState();
            // The state comes back typed as DeviceState, so callers still cast it to clazz.
            if (clazz.isInstance(state)) {
                return state;
            } else {
                return null;
            }
        } catch (ClassCastException e) {
            AppLog.logVerboseTagged(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    public static DeviceContext getParentContext(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        if (deviceContext.getParentDeviceContext() == null) {
            return null;
        }

        return deviceContext.getParentDeviceContext();
    }

    /**
     * A camera that stands on its own, not one attached to a hub as its child.
     */
    public static boolean isStandaloneCamera(DeviceContext deviceContext) {
        return deviceContext != null && "IOT.IPCAMERA".equals(deviceContext.getDeviceType())
                && getParentContext(deviceContext) == null;
    }

    /**
     * 获取父设备ID
     */
    public static String getParentDeviceId(DeviceContext deviceContext) {
        DeviceContext context = getParentContext(deviceContext);
        if (context == null) {
            return null;
        }
        return context.getDeviceId();
    }


    public static boolean isSupportedCapability(DeviceContext deviceContext, String capability) {
        if (deviceContext == null || TextUtils.isEmpty(capability)) {
            return false;
        }
        // The model is first normalized with the hardware version. An empty result counts as
        // unsupported, and the registry is not asked.
        String model = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion());
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        return KasaDeviceRegistry.isModelSupportedForCapability(model, deviceContext.getDeviceType(), capability);
    }

    public static boolean isClassAFamily(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        // zigbeeGateway is true when the context has children or a non-empty parent ID, that is,
        // when it is in some parent/child relation. Only then are the Class A parent and child
        // checks applied.
        boolean zigbeeGateway = !(!hasChildDevices(deviceContext) && TextUtils.isEmpty(getParentDeviceId(deviceContext)));
        return zigbeeGateway && (DeviceFactory.isClassAParentDevice(deviceContext) || DeviceFactory.isClassAChildDevice(deviceContext));
    }

    public static boolean isClassBFamily(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        // Unlike isClassAFamily, no parent/child relation is required here.
        return (DeviceFactory.isClassBParentDevice(deviceContext) || DeviceFactory.isClassBChildDevice(deviceContext));
    }

    /**
     * 是否为灯带
     */
    public static boolean isVeldeRixModel(String model) {
        if (model == null) {
            return false;
        }
        else if ("KL430".equals(model)
                || "KL400L5".equals(model)
                || "KL400L10".equals(model)
                || "KL420L5".equals(model)) {
            return true;
        }
        return false;
    }

    public static boolean hasChildDevices(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        // isParent is a nullable Boolean. When it is set, it decides alone, even if the child list
        // disagrees. When it is null, a non-empty child list counts as having children.
        if (deviceContext.isParent() == null) {
            List<DeviceContext> childrenDevices = deviceContext.getChildDevices();
            if (childrenDevices == null || childrenDevices.isEmpty()) {
                return false;
            }
        } else {
            return deviceContext.isParent();
        }
        return true;

    }

    /**
     * 是否为开关设备
     */
    public static boolean isSwitchModel(String model) {
        if (model == null) {
            return false;
        }
        // Case-insensitive, so "hs220" matches as well.
        if ("HS220".equalsIgnoreCase(model)
                || "KS230".equalsIgnoreCase(model)
                || "KS220M".equalsIgnoreCase(model)
                || "ES20M".equalsIgnoreCase(model)
                || "KP405".equalsIgnoreCase(model)
                || "KS220".equalsIgnoreCase(model)) {
            return true;
        }
        return false;
    }

}
