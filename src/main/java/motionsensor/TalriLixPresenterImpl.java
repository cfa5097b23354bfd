/*
 * Reads and changes the motion sensor trigger sensitivity of one device. loadSensitivity sends a
 * get-config request and passes the reply's trigger index and sensitivity array to the view.
 * setTriggerSensitivity sends an index and value pair. Both build the IOT request from the app
 * config and device context, then resolve the device and stop when that yields null. Replies come
 * back through DeviceResponseHandler callbacks, which update the view only while it is attached.
 * Errors and failures both show the getExceptionMessage text.
 */
package motionsensor;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigRequest;
import com.midetec.iot.devices.smartplug.impl.GetMotionSensorConfigResponse;
import com.midetec.iot.devices.smartplug.impl.SetMotionSensorTriggerSensitivityRequest;

public class TalriLixPresenterImpl extends WeakViewPresenter implements TalriLixPresenter {
    private static final String TAG = "h";

    private DeviceContext deviceContext;
    private AppConfig contextHolder;

    public TalriLixPresenterImpl(AppConfig contextHolder, DeviceContext deviceContext) {
        this.contextHolder = contextHolder;
        this.deviceContext = deviceContext;
    }

    /**
     * Returns null for a null device context or when DeviceFactory.resolve throws; the exception
     * is logged here and not rethrown.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext) {
        AbstractSmartDevice device = null;
        try {
            if (deviceContext != null) {
                device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
            }
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device", e);
        }
        return device;
    }

    @Override
    public void setTriggerSensitivity(Integer index, Integer value) {
        IOTContext iotContext = AppIotUtils.newIotContext(contextHolder, deviceContext);

        SetMotionSensorTriggerSensitivityRequest req = new SetMotionSensorTriggerSensitivityRequest();
        // Index and value are forwarded as given; this presenter does not check their range.
        req.setIndex(index);
        req.setValue(value);
        IOTRequest request = IOTRequest.builder().withRequest(req).withIotContext(iotContext).build();

        AbstractSmartDevice device = resolveDevice(deviceContext);

        // Unlike loadSensitivity, a missing device here returns without telling the view.
        if (device == null) {
            return;
        }

        DeviceRequestContext context = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(contextHolder))
                .setDeviceContext(deviceContext).build();

        device.invoke(request, new DeviceResponseHandler(context) {
            // A successful set only runs the base handler; the view gets no confirmation callback.
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // Errors reach the view only as text; no shown value is rolled back here.
                if (isViewAttached()) {
                    String msg = AppIotUtils.getExceptionMessage(iotResponse);
                    ((TalriLixView) getView()).showError(msg);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                super.onFailure2(iotResponse);
                if (isViewAttached()) {
                    String msg = AppIotUtils.getExceptionMessage(iotResponse);
                    ((TalriLixView) getView()).showError(msg);
                }
            }
        });
    }

    @Override
    public void loadSensitivity() {
        final GetMotionSensorConfigRequest req = new GetMotionSensorConfigRequest();

        IOTContext iotContext = AppIotUtils.newIotContext(contextHolder, deviceContext);
        IOTRequest request = IOTRequest.builder().withRequest(req).withIotContext(iotContext).build();

        AbstractSmartDevice device = resolveDevice(deviceContext);

        // The view is told when the device cannot be resolved, but only if it is still attached.
        if (device == null) {
            if (isViewAttached()) {
                ((TalriLixView) getView()).showError("Could not resolve smart device");
            }
            return;
        }

        DeviceRequestContext context = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(contextHolder))
                .setDeviceContext(deviceContext).build();

        // invoke does not wait for the reply; the callbacks below run when the device answers.
        device.invoke(request, new DeviceResponseHandler(context) {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                if (isViewAttached()) {
                    // Only the trigger index and sensitivity array of the config reply are used;
                    // payloads of any other type are ignored.
                    if (AppIotUtils.isDataOfType(iotResponse, GetMotionSensorConfigResponse.class)) {
                        GetMotionSensorConfigResponse resp = (GetMotionSensorConfigResponse) iotResponse.getData();
                        ((TalriLixView) getView()).showSensitivity(resp.getTriggerIndex(), resp.getSensitivityArray());
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                if (isViewAttached()) {
                    String msg = AppIotUtils.getExceptionMessage(iotResponse);
                    ((TalriLixView) getView()).showError(msg);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                super.onFailure2(iotResponse);
                // A failure produces the same view update as an error.
                if (isViewAttached()) {
                    String msg = AppIotUtils.getExceptionMessage(iotResponse);
                    ((TalriLixView) getView()).showError(msg);
                }
            }
        });
    }
}
