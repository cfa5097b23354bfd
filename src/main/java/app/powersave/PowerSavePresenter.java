/*
 * Turns off power save mode on a device and reports the outcome to an attached view.
 * turnOffPowerSave builds a SetPowerSaveModeRequest set to OFF and wraps it with a user context
 * made from the stored AppConfig and the given device context. It then resolves the device and
 * invokes it with a response handler. The handler's callbacks pass success or an error message to
 * the view, but only while a view is attached.
 */
package app.powersave;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.PowerSaveModeType;
import com.midetec.iot.devices.camera.impl.SetPowerSaveModeRequest;

public class PowerSavePresenter extends WeakViewPresenter<PowerSaveResultView> implements PowerSaveView {
    private AppConfig appConfig;

    public PowerSavePresenter(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Packs both contexts for the response handler, with the status-check flag set to true.
     */
    private DeviceRequestContext buildRequestParams(DeviceContext deviceContext, UserContext userContext) {
        return new DeviceRequestContext.Builder()
                .setUserContext(userContext)
                .setDeviceContext(deviceContext)
                .setCheckStatus(true)
                .build();
    }

    /**
     * A null device context or an unresolved device ends the call silently: no request is sent and
     * the view gets neither callback.
     */
    @Override
    public void turnOffPowerSave(DeviceContext deviceContext) {
        if (deviceContext != null) {
            SetPowerSaveModeRequest setPowerSaveModeRequest = new SetPowerSaveModeRequest();
            setPowerSaveModeRequest.setPowerSaveModeType(PowerSaveModeType.OFF);

            UserContext userContext = AppIotUtils.newUserContext(appConfig);

            IOTRequest request = IOTRequest.builder()
                    .withRequest(setPowerSaveModeRequest)
                    .withUserContext(userContext)
                    .withDeviceContext(deviceContext).build();

            // The cast throws ClassCastException if the resolved object is not an
            // AbstractSmartDevice.
            AbstractSmartDevice smartDevice = (AbstractSmartDevice) AppIotUtils.resolveDeviceSafely(deviceContext, request);
            if (smartDevice != null) {
                smartDevice.invoke(request, new DeviceResponseHandler(buildRequestParams(deviceContext, userContext)) {

                    // Runs the base handler first and then notifies the view; the attachment check
                    // skips the callback if the view has gone by the time the response arrives.
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        super.onSuccess2(response);
                        if (isViewAttached()) {
                            getView().onSuccess();
                        }
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        super.onError(response);
                        String errorMessage = AppIotUtils.getResponseMessage(response);
                        if (isViewAttached()) {
                            getView().showError(errorMessage);
                        }
                    }

                    // Unlike onError, this does not call the base handler, and it takes its text
                    // from getExceptionMessage rather than getResponseMessage.
                    @Override
                    public void onFailure2(IOTResponse response) {
                        String errorMessage = AppIotUtils.getExceptionMessage(response);
                        if (isViewAttached()) {
                            getView().showError(errorMessage);
                        }
                    }
                });
            }
        }
    }
}
