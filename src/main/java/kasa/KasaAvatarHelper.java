/*
 * Gives widget code static entry points for legacy-protocol devices, each forwarding to a provider
 * or to a shared service instance. Calls that take an id look the device up in the client manager
 * and pass on its device context. The device calls return Observables.
 */
package kasa;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.iprovider.kasa.iSytaNia;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import app.device.provider.RouterNavigation;
import app.device.util.DeviceUtils;
import app.kasa.SytaNiaImpl;
import app.providers.Providers;
import io.reactivex.Observable;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Avatar, power, light state, preset and SD card calls of legacy-protocol devices, for the widgets.
 */
public class KasaAvatarHelper {

    /**
     * Resolved once when the class loads and shared by every call, with a new SytaNiaImpl handed
     * in as the default.
     */
    private static final iSytaNia sytaNia = RouterNavigation.navigateOrDefault(iSytaNia.class, new SytaNiaImpl());

    public static Drawable loadDrawable(Context context, String deviceId) {
        return Providers.commonDeviceProvider.getDeviceIcon(context, deviceId);
    }

    /**
     * Emits true once the on/off command is done.
     */
    public static Observable setPowerState(ALKasaDevice device, boolean on) {
        // The command's completion becomes a single true emission, and a failure passes through as
        // an error.
        return sytaNia.setDeviceEnabled(device, on).toSingleDefault(true).toObservable();
    }

    public static boolean isColorSupported(ALKasaDevice device) {
        return device.isKasaSupportColorBulb();
    }

    public static boolean isAutoLightSupported(DeviceContext context) {
        return DeviceUtils.supportsAutoWhiteMode(context);
    }

    public static Observable setKasaLightState(String deviceIdMd5, LightState lightState) {
        return Providers.kasaCommonProvider.updateLightState(deviceContext(deviceIdMd5), lightState);
    }

    public static Observable observeKasaPresets(String deviceIdMd5, boolean forceGet) {
        return Providers.kasaCommonProvider.setDevicePower(deviceContext(deviceIdMd5), forceGet);
    }

    /**
     * Emits true when continuous recording is on and the SD card is fine.
     */
    public static Observable observeSdCardState(String deviceId) {
        // Each call creates a new coroutine scope on the default dispatcher for the request.
        return Providers.kasaCommonProvider.runDeviceRequest(deviceContext(deviceId),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
    }

    private static DeviceContext deviceContext(String idOrMd5) {
        // The looked-up device is cast to ALKasaDevice, so a non-null device of another kind fails
        // with a ClassCastException.
        return ((ALKasaDevice) TPIoTClientManager.getDevice(idOrMd5)).getDeviceContext();
    }
}
