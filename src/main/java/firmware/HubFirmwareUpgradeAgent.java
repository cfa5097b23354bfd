/*
 * Follows the same flow as the camera agent, but for hubs: it marks onboarding "done" on the
 * device resolved from its type and model, sending the request with no response handler. It then
 * runs the inherited hub firmware download only when RequestHandlerFactory says the device is not
 * updating.
 */
package firmware;

import com.midetec.factory.device.DeviceFactory;
import com.midetec.hub.kasa.api.KasaHubFirmwareUpgradeAgent;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.SetOnboardingStatusRequest;

import app.device.request.RequestHandlerFactory;

/**
 * Hub固件升级代理
 */
public class HubFirmwareUpgradeAgent extends KasaHubFirmwareUpgradeAgent {
    private static final String TAG = CameraFirmwareUpgradeAgent.class.getSimpleName();


    public HubFirmwareUpgradeAgent(IOTRequest iotRequest) {
        super(iotRequest);
    }

    @Override
    public void downloadFirmware() {
        SetOnboardingStatusRequest onboardingStatusRequest = new SetOnboardingStatusRequest();
        onboardingStatusRequest.setStatus("done");
        // This reads the inherited iotContext field; the local of the same name declared below
        // shadows it only after that point.
        DeviceContext deviceContext = iotContext.getDeviceContext();
        UserContext userContext = iotContext.getUserContext();
        SmartDevice smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
        IOTRequest iotRequest = new IOTRequest(iotContext, onboardingStatusRequest);
        if(smartDevice!=null){
            // Sent without a response handler, so no result of the status request is observed
            // here.
            smartDevice.invoke(iotRequest);
        }
        if (RequestHandlerFactory.isNotUpdating(deviceContext)) {
            super.downloadFirmware();
        }
    }
}
