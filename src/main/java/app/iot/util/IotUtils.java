package app.iot.util;

import android.text.TextUtils;
import android.util.Log;

import app.logging2.AppLog;

import com.jaltatia.cloud.context.TCAccountBean;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.kasadevicecapability.KasaDeviceRegistry;

public class IotUtils {

    private static final String TAG = "IotUtils";

    /**
     * Convert TCAccountBean to UserContext
     *
     * @param tcAccountBean TCAccountBean
     * @return UserContext
     */
    public static UserContext toUserContext(TCAccountBean tcAccountBean, String terminalId) {
        // Returns an empty context instead of null so callers need no null check.
        if (tcAccountBean == null) {
            return new UserContextImpl();
        }

        UserContextImpl userContext = UserContextImpl.builder()
                .email(tcAccountBean.getCloudUserName())
                .password(tcAccountBean.getPassword())
                .accountToken(tcAccountBean.getToken())
                .build();

        // Empty terminal id leaves the context's default untouched.
        if (!TextUtils.isEmpty(terminalId)) {
            userContext.setTerminalId(terminalId);
        }

        return userContext;
    }

    /**
     * Gets the device state of a [DeviceContext] from a given device state [Class] type. By default returns null.
     *
     * @param deviceContext The device context that contain its respective device state.
     * @param stateType     The device state type class.
     * @return the deviceState of the given type or null.
     */
    public static DeviceState getDeviceStateOfType(DeviceContext deviceContext, final Class stateType) {
        DeviceState result = null;

        try {
            DeviceState deviceState = (deviceContext == null) ? null : deviceContext.getDeviceState();
            // stateType.isInstance makes a null stateType throw NullPointerException, which the
            // catch does not cover.
            if (deviceState != null && stateType.isInstance(deviceState)) {
                result = deviceState;
            }
        } catch (ClassCastException ex) {
            AppLog.logVerboseTagged(TAG, Log.getStackTraceString(ex));
        }
        return result;
    }

    /**
     * Gets the device state of the virtual device matching a key.
     *
     * @param deviceContext The parent device context that has the virtual device
     * @param stateType     The device {@link Class} of the device state
     * @param virtualType   The key of the virtual device that has the device state
     * @return The state of the device on success otherwise null.
     */
    public static DeviceState getVirtualDeviceState(DeviceContext deviceContext, final Class stateType, final String virtualType) {
        DeviceState result = null;

        try {
            // A missing virtual map or key yields null, which getDeviceStateOfType turns into a
            // null result.
            DeviceContext virtualContext = (deviceContext == null || deviceContext.getVirtualDevices() == null) ?
                    null : deviceContext.getVirtualDevices().get(virtualType);
            result = getDeviceStateOfType(virtualContext, stateType);
        } catch (ClassCastException ex) {
            AppLog.logVerboseTagged(TAG, Log.getStackTraceString(ex));
        }
        return result;
    }

    public static boolean isRegisteredModel(DeviceContext deviceContext, String target) {
        if (deviceContext == null || TextUtils.isEmpty(target)) {
            return false;
        }

        String hwVer = deviceContext.getHardwareVersion();
        String model = deviceContext.getModel();
        String deviceType = deviceContext.getDeviceType();
        // Model is normalised with the hardware version before the registry lookup; a blank result
        // is unsupported.
        model = DiscoveryUtils.cleanUpDeviceModel(model, hwVer);


        if (TextUtils.isEmpty(model)) {
            return false;
        }

        return KasaDeviceRegistry.isModelSupportedForCapability(model, deviceType, target);
    }

    public static SmartDevice resolveSmartDevice(DeviceContext input, IOTRequest request) {
        SmartDevice result = null;
        try {
            // Any resolution failure is logged and returns null, so callers must check the result.
            result = DeviceFactory.resolve(request, input);
        } catch (Exception e) {
            Log.e(TAG, "Failed to resolve device", e);
        }

        return result;
    }

}
