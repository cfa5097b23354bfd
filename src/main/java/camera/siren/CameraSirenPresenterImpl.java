/*
 * Fetches a camera's siren configuration from the device and shows it on the attached view.
 * getSirenConfig builds an IOT context from the AppConfig and the given device, resolves the
 * SmartDevice by type and model, and invokes a GetSirenConfigRequest. The success handler turns
 * the response into a CameraSirenConfig, with fallbacks for absent fields, and passes it to
 * CameraSirenView. Errors and failures are logged without informing the view.
 */
package camera.siren;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.AlertSoundVolume;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.CameraSirenConfig;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.siren.impl.GetSirenConfigRequest;
import com.midetec.iot.devices.siren.impl.GetSirenConfigResponse;

public class CameraSirenPresenterImpl extends WeakViewPresenter implements CameraSirenPresenter {
    private final static String logTag = "c";

    /**
     * Used only to build the IOT context for each request.
     */
    private AppConfig deviceContextSource;

    public CameraSirenPresenterImpl(AppConfig deviceContextSource) {
        this.deviceContextSource = deviceContextSource;
    }

    @Override
    public void getSirenConfig(DeviceContext deviceContext) {
        IOTContext iotContext = AppIotUtils.newIotContext(deviceContextSource, deviceContext);
        SmartDevice smartDevice = null;
        try {
            // Type and model pick the device implementation. An unknown pair prints the stack
            // trace and leaves smartDevice null, so the method returns without sending a request
            // or touching the view.
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
        if(smartDevice == null) {
            return;
        }

        GetSirenConfigRequest request = new GetSirenConfigRequest();
        IOTRequest iotRequest = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        // Status checking is turned off for this request context.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.getUserContext())
                .setCheckStatus(false)
                .build();

        smartDevice.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // Calls the base handler first, then logs.
                super.onSuccess2(iotResponse);
                AppLog.debug(logTag, "Get Siren Config Request: onComplete ");

                // A response of another data type, or a view detached before the reply arrived,
                // ends handling without updating the view.
                if (!AppIotUtils.isDataOfType(iotResponse, GetSirenConfigResponse.class) || !isViewAttached()) {
                    return;
                }

                // Each field gets a fallback through Utils.get: enable defaults to true and
                // duration to SirenDuration.SHORT's value. Volume defaults to 80 before it is
                // passed, with the device context, to AlertSoundVolume.resolveSirenSetting.
                GetSirenConfigResponse sirenResponse = (GetSirenConfigResponse) iotResponse.getData();
                ((CameraSirenView) getView()).showSirenConfig(new CameraSirenConfig(Utils.get(sirenResponse.getEnable(), true),
                        AlertSoundVolume.resolveSirenSetting(deviceContext, Utils.get(sirenResponse.getVolume(), 80)),
                        Utils.get(sirenResponse.getDuration(), SirenDuration.SHORT.getValue())));
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                // Logs only the exception message; the view is not told of the error.
                AppLog.warn(logTag, "Get Siren Config Request: onException " + iotResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Unlike the other two overrides, this one does not call the superclass handler
                // and only logs the error code.
                AppLog.debug(logTag, "Get Siren Config Request: onFailed " + iotResponse.getErrorCode());
            }
        });
    }
}
