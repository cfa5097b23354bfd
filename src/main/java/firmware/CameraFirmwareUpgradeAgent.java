/*
 * Marks the device's onboarding status as "done", then starts the inherited camera firmware
 * download. The status request goes through the SmartDevice resolved from the device's type and
 * model, with a handler that only logs the outcome. The download starts only when
 * RequestHandlerFactory reports that the device is not already updating, whether or not the status
 * request was sent.
 */
package firmware;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.camera.linkie.api.LinkieCameraFirmwareUpgradeAgent;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;

import app.device.request.RequestHandlerFactory;

/**
 * 摄像机固件升级代理
 */
public class CameraFirmwareUpgradeAgent extends LinkieCameraFirmwareUpgradeAgent {
    private static final String TAG = "a";


    public CameraFirmwareUpgradeAgent(IOTRequest iotRequest) {
        super(iotRequest);
    }

    @Override
    public void downloadFirmware() {
        SetOnboardingStatusRequest onboardingStatusRequest = new SetOnboardingStatusRequest();
        onboardingStatusRequest.setStatus("done");
        // iotContext here is the inherited field; the local of the same name declared below
        // shadows it only from its own declaration on.
        DeviceContext deviceContext = iotContext.getDeviceContext();
        UserContext userContext = iotContext.getUserContext();
        // A null result means no SmartDevice is known for this type and model, and the status
        // request is then skipped.
        SmartDevice smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
        IOTRequest iotRequest = new IOTRequest(iotContext, onboardingStatusRequest);
        if(smartDevice!=null){
            // No outcome of the status request changes whether the download below proceeds.
            smartDevice.invoke(iotRequest, new AndroidResponseHandler(){
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.debug(TAG, "KC SetOnboardingStatus onComplete");
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "KC SetOnboardingStatus onException" + iotResponse.getException().getMessage());
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "KC SetOnboardingStatus onFailed" + iotResponse.getErrorCode());
                }
            });
        }
        // While the device is already updating, the superclass download is not started again.
        if (RequestHandlerFactory.isNotUpdating(deviceContext)) {
            super.downloadFirmware();
        }
    }
}
