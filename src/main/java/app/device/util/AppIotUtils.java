/*
 * Turns the app's stored account and build details into the IoT library's user, app and IoT
 * contexts, and wraps requests in them; newIotContext chains buildUserDevice, buildApp and
 * newUserContext, so each context it makes carries the account token, terminal id, credentials and
 * app build read from the config at that call. The other methods are thin wrappers: finding a
 * saved device, resolving a device object for a model or request, checking responses and building
 * messages from them, and trimming model names and MAC addresses. No state is kept between calls.
 */
package app.device.util;

import android.os.Build;
import android.text.TextUtils;

import com.jaltatia.hellotp.model.AppManager;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.App;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.UserDevice;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.response.ResponseHandler;

import java.util.List;

import app.config.AppConfig;
import app.config.RuleManager;
import app.device.offline.MacAddressFormatter;
import app.iot.util.IotUtils;
import app.support.MacAddressUtils;
import kasa.device.util.ResponseUtils;

/** Builds the IoT user/device contexts and requests from the app's config, and reads IoT responses. */
public class AppIotUtils {

    /**
     * Describes the phone from android.os.Build: its maker, model name and Android release string.
     */
    public static UserDevice buildUserDevice() {
        UserDevice userDevice = new UserDevice();
        userDevice.setManufacturer(Build.MANUFACTURER);
        userDevice.setModel(Build.MODEL);
        userDevice.setOsVersion(Build.VERSION.RELEASE);
        return userDevice;
    }

    public static App buildApp(RuleManager ruleManager) {
        return buildApp(ruleManager.getAppConfig());
    }

    private static App buildApp(AppConfig appConfig) {
        App app = new App();
        app.setAppType(appConfig.getAppPlatform());
        app.setAppVersion(appConfig.getAppBuildNumber());
        return app;
    }

    public static UserContext newUserContext(AppConfig appConfig) {
        // The cast requires ContextFactory to return a UserContextImpl; otherwise a
        // ClassCastException is thrown before email, password and app are set.
        UserContextImpl userContext = (UserContextImpl) ContextFactory.newUserContext(appConfig.getAccountToken(),
                appConfig.getTerminalId(), buildUserDevice());
        userContext.setEmail(appConfig.getAccountEmail());
        userContext.setPassword(appConfig.getAccountPassword());
        userContext.setApp(buildApp(appConfig));
        return userContext;
    }

    public static IOTContext newIotContext(AppConfig appConfig, DeviceContext deviceContext) {
        return ContextFactory.newIOTContext(newUserContext(appConfig), deviceContext);
    }

    public static <T extends Request> IOTRequest<T> newIotRequest(IOTContext iotContext, T request) {
        return IOTRequest.<T>builder().withIotContext(iotContext).withRequest(request).build();
    }

    /**
     * Returns null when the saved list or the id is null, or when no saved device's id equals
     * deviceId; null entries are skipped, and if ids repeat the first match in list order wins.
     */
    public static DeviceContext findSavedDevice(AppManager appManager, String deviceId) {
        List<DeviceContext> savedDevices = appManager.getSavedDevices();
        if (savedDevices == null || deviceId == null) {
            return null;
        }
        for (DeviceContext device : savedDevices) {
            if (device != null && deviceId.equals(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    public static SmartDevice resolveDeviceByModel(String deviceType, String model) {
        // Any exception from the factory is swallowed and turned into null, so callers must check
        // for null.
        try {
            return DeviceFactory.resolve(deviceType, model);
        } catch (Exception e) {
            return null;
        }
    }

    public static SmartDevice resolveDevice(IOTRequest request, DeviceContext deviceContext) {
        return IotUtils.resolveSmartDevice(deviceContext, request);
    }

    public static SmartDevice resolveDeviceSafely(DeviceContext deviceContext, IOTRequest request) {
        return IotUtils.resolveSmartDevice(deviceContext, request);
    }

    public static boolean isSuccess(IOTResponse response) {
        return IOTUtils.isSuccess(response);
    }

    public static boolean isDataOfType(IOTResponse response, Class clazz) {
        return ResponseUtils.hasDataOfType(response, clazz);
    }

    public static void checkResponse(IOTResponse response) {
        IOTUtils.checkError(response);
    }

    /**
     * True only when the response succeeded and its data is of the given class; success is checked
     * first.
     */
    public static boolean checkResponse(IOTResponse response, Class clazz) {
        return isSuccess(response) && isDataOfType(response, clazz);
    }

    /**
     * A null handler drops the response silently.
     */
    public static void handleResponse(IOTResponse response, ResponseHandler handler) {
        if (handler != null) {
            handler.handle(response);
        }
    }

    public static String getResponseMessage(IOTResponse response) {
        return response == null ? null : response.getMsg();
    }

    public static String getExceptionMessage(IOTResponse response) {
        if (response == null) {
            return null;
        }
        // Prefers the attached exception's message and falls back to the response's own message
        // when no exception is set.
        return response.getException() != null ? response.getException().getMessage() : response.getMsg();
    }

    public static String getErrorMessage(IOTResponse response) {
        if (response == null) {
            return "Invalid Respond: null";
        }
        // For example, error code -1 with exception message "timeout" gives "errorCode:-1,
        // errorMsg:timeout".
        return "errorCode:" + response.getErrorCode() + ", errorMsg:" + getExceptionMessage(response);
    }

    public static String stripFromParen(String model) {
        // Cuts the model at its first '('; a null or empty model, one without '(', or one starting
        // with '(' comes back unchanged. For example, "HS100(US)" gives "HS100".
        if (TextUtils.isEmpty(model) || model.indexOf('(') <= 0) {
            return model;
        }
        return model.substring(0, model.indexOf('('));
    }

    public static String extractModelName(String model) {
        return stripFromParen(model);
    }

    public static String formatMacAddress(String macAddress) {
        return MacAddressFormatter.formatMacAddress(macAddress);
    }

    public static String normalizeMacAddress(String macAddress) {
        return MacAddressUtils.normalizeMacAddress(macAddress);
    }
}
