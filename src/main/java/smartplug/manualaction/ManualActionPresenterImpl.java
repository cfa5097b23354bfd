/*
 * Loads a device's default manual action and shows it, or an error message, on the attached
 * ManualActionView. loadDefaultManualAction builds an IOT context and a
 * GetDefaultManualActionRequest for the DeviceContext given at construction, resolves the
 * SmartDevice from that request and invokes it. On success, four fields of the returned
 * ManualAction are copied into a ManualActionSettings for the view. An unresolved device, an error
 * or a failure each ends in showError when a view is present.
 */
package smartplug.manualaction;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionResponse;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

public class ManualActionPresenterImpl extends WeakViewPresenter implements ManualActionPresenter {

    private static final String logTag = "d";
    /**
     * Both fields are fixed at construction, so every load targets the same device.
     */
    private AppConfig dataSource;
    private DeviceContext deviceContext;

    public ManualActionPresenterImpl(AppConfig dataSource, DeviceContext deviceContext) {
        this.dataSource = dataSource;
        this.deviceContext = deviceContext;
    }

    @Override
    public void loadDefaultManualAction() {
        IOTContext iotContext = AppIotUtils.newIotContext(dataSource, deviceContext);
        GetDefaultManualActionRequest request = new GetDefaultManualActionRequest();
        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        SmartDevice smartDevice = null;
        try {
            // The device is resolved from the built request together with the device context. An
            // UnknownDeviceException is logged and leaves smartDevice null.
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(logTag, Log.getStackTraceString(e));
        }
        // An unresolved device is logged and reported to the view as an error.
        if (smartDevice == null) {
            Log.e(logTag, "Could not resolve smart device");
            if(getView() != null) {
                ((ManualActionView) getView()).showError("Could not resolve smart device");
            }
        } else {
            // Each callback checks getView() before calling into the view.
            smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // A response carrying another data type is dropped without telling the view.
                    if (!AppIotUtils.isDataOfType(iotResponse, GetDefaultManualActionResponse.class)) {
                        return;
                    }
                    GetDefaultManualActionResponse manualActionResponse = (GetDefaultManualActionResponse) iotResponse.getData();
                    // Nothing is shown when the data is null or the view is detached.
                    if (manualActionResponse != null && isViewAttached()) {
                        ManualAction manualAction = manualActionResponse.getManualAction();
                        ManualActionSettings manualActionSettings = new ManualActionSettings();
                        // Only the on-side values of the ManualAction are copied: brightness
                        // resume type and value, and the fade-in and fade-out times.
                        manualActionSettings.setBrightnessResumeType(manualAction.getOnBrightnessResumeType());
                        manualActionSettings.setBrightnessResumeValue(manualAction.getOnBrightnessResumeValue());
                        manualActionSettings.setFadeInTime(manualAction.getOnFadeInTime());
                        manualActionSettings.setFadeOutTime(manualAction.getOnFadeOutTime());

                        if(getView() != null) {
                            ((ManualActionView) getView()).showManualAction(manualActionSettings);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    // Logs the exception message but passes the response's message text to the
                    // view.
                    Log.e(logTag, "onFailed: " + iotResponse.getException().getMessage());
                    if(getView() != null) {
                        ((ManualActionView) getView()).showError(iotResponse.getMsg());
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    // The failure path logs and shows the same response message text as onError.
                    Log.e(logTag, "onFailed: " + iotResponse.getMsg());
                    if(getView() != null) {
                        ((ManualActionView) getView()).showError(iotResponse.getMsg());
                    }
                }
            });
        }
    }
}
