/*
 * Drives the motion sensor on/off screen for one device. loadConfig sends a get-config request and
 * passes the parsed MotionSensorConfig to the view. setEnable sends the new state as 1 or 0 and
 * shows the outcome on the switch. Both build an IOT request from the app config and device
 * context, then resolve the device, and return without sending anything when that yields null.
 * Replies arrive later in DeviceResponseHandler callbacks, which touch the view only while it is
 * attached. A successful disable also clears a per-device flag in SmartPlugPrefs, which is the
 * only use of the stored Android context.
 */
package motionsensor;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.prefs.SmartPlugPrefs;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.json.JsonUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorEnableRequest;

public class MotionEnablePresenterImpl extends WeakViewPresenter implements MotionEnablePresenter {
    private static final String TAG = "e";

    private DeviceContext deviceContext;
    private AppConfig contextHolder;
    private android.content.Context androidContext;

    public MotionEnablePresenterImpl(AppConfig contextHolder, DeviceContext deviceContext,
                                     android.content.Context androidContext) {
        this.contextHolder = contextHolder;
        this.deviceContext = deviceContext;
        this.androidContext = androidContext;
    }

    /**
     * Returns null both for a null device context and when DeviceFactory.resolve throws; the
     * exception is logged and swallowed, so callers see only the null.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext) {
        AbstractSmartDevice device = null;
        try {
            if (deviceContext != null) {
                // The cast expects an AbstractSmartDevice; any other type throws
                // ClassCastException, which the catch also turns into null.
                device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
            }
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device", e);
        }
        return device;
    }

    @Override
    public void loadConfig() {
        final GetMotionSensorConfigRequest req = new GetMotionSensorConfigRequest();

        IOTContext iotContext = AppIotUtils.newIotContext(contextHolder, deviceContext);
        IOTRequest request = IOTRequest.builder().withRequest(req).withIotContext(iotContext).build();

        AbstractSmartDevice device = resolveDevice(deviceContext);

        // No device means no request and no view callback, so the view keeps whatever state it
        // had.
        if (device == null) {
            return;
        }

        DeviceRequestContext context = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(contextHolder))
                .setDeviceContext(deviceContext).build();

        // invoke does not wait for the reply; the handler's callbacks run later, which is why each
        // one checks that the view is still attached.
        device.invoke(request, new DeviceResponseHandler(context) {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                if (isViewAttached()) {
                    // Only a GetMotionSensorConfigResponse payload is cast and shown; any other
                    // payload type is silently ignored.
                    if (AppIotUtils.isDataOfType(iotResponse, GetMotionSensorConfigResponse.class)) {
                        GetMotionSensorConfigResponse resp = (GetMotionSensorConfigResponse) iotResponse.getData();
                        AppLog.debug(TAG, JsonUtils.toJSON(resp));
                        ((MotionEnableView) getView()).showConfig(MotionSensorConfig.fromResponse(resp));
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // After the error text the view receives a null config, so every showConfig
                // implementation must accept null.
                if (isViewAttached()) {
                    String msg = AppIotUtils.getExceptionMessage(iotResponse);
                    AppLog.debug(TAG, msg);
                    ((MotionEnableView) getView()).showError(msg);
                    ((MotionEnableView) getView()).showConfig(null);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    String msg = AppIotUtils.getResponseMessage(iotResponse);
                    AppLog.debug(TAG, msg);
                    ((MotionEnableView) getView()).showError(msg);
                    ((MotionEnableView) getView()).showConfig(null);
                }
            }
        });
    }

    @Override
    public void setEnable(final boolean enable) {
        IOTContext iotContext = AppIotUtils.newIotContext(contextHolder, deviceContext);

        SetMotionSensorEnableRequest req = new SetMotionSensorEnableRequest();
        // The device request carries the flag as an integer: true becomes 1, false becomes 0.
        req.setEnable(enable ? 1 : 0);
        IOTRequest request = IOTRequest.builder().withRequest(req).withIotContext(iotContext).build();

        AbstractSmartDevice device = resolveDevice(deviceContext);

        // This return comes before setLoading(true), so an unresolvable device leaves the loading
        // indicator untouched.
        if (device == null) {
            return;
        }

        ((MotionEnableView) getView()).setLoading(true);
        DeviceRequestContext context = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(contextHolder))
                .setDeviceContext(deviceContext).build();

        device.invoke(request, new DeviceResponseHandler(context) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // The switch is set to the requested value only after the device confirms it.
                if (isViewAttached()) {
                    ((MotionEnableView) getView()).setLoading(false);
                    ((MotionEnableView) getView()).setEnableState(enable);
                }
                // Runs whether or not the view is attached. deviceContext cannot be null here,
                // because resolveDevice returns null for a null context. The key is the fixed
                // prefix followed directly by the device id, so device id abc gives the prefix
                // with abc appended.
                if (!enable) {
                    SmartPlugPrefs.getInstance(androidContext)
                            .putFlag("TAG_SMART_MODE_SENSOR_NEED_DETAIL_INDICATOR" + deviceContext.getDeviceId(), false);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // On error the switch is set to the opposite of the requested value, so a failed
                // attempt to enable shows off again.
                if (isViewAttached()) {
                    ((MotionEnableView) getView()).setEnableState(!enable);
                    String msg = AppIotUtils.getExceptionMessage(iotResponse);
                    ((MotionEnableView) getView()).showError(msg);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                super.onFailure2(iotResponse);
                if (isViewAttached()) {
                    ((MotionEnableView) getView()).setEnableState(!enable);
                    String msg = AppIotUtils.getExceptionMessage(iotResponse);
                    ((MotionEnableView) getView()).showError(msg);
                }
            }
        });
    }
}
