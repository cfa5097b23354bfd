/*
 * Sends colour temperature changes to a tunable white bulb as one light state transition request
 * through the base presenter's light client. The view shows loading while the request runs. When
 * the caller asked for a status check, the view is then given the light state the device returns.
 * Errors and failures are logged.
 */
package dordero;

import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;

import app.dordero.BaseDordeRo;
import app.dordero.ColorTempControl;
import app.dordero.LightView;
import app.dordero.PresenterDependencies;
import app.lighting2.LightSnapshot;

/**
 * Presenter for tunable white bulbs: the base light commands plus color temperature.
 */
public class TunableWhitePresenter extends BaseDordeRo implements ColorTempControl {

    public static final String TAG = TunableWhitePresenter.class.getSimpleName();

    public TunableWhitePresenter(String deviceId, PresenterDependencies dependencies) {
        super(deviceId, dependencies);
    }

    @Override
    public void setColorTemperature(int colorTemp, int progress, boolean checkStatus, boolean useTcp) {
        final IOTContext iotContext = buildContext(useTcp ? Protocol.TCP : Protocol.UDP);
        // No request is sent when the base class yields no context for the chosen protocol or
        // throttles this call.
        if (iotContext == null || shouldThrottle(checkStatus)) return;

        if (isViewAttached()) {
            ((LightView) getView()).showLoading();
        }

        // One request carries normal mode, relay state 1, brightness and colour temperature
        // together; progress is sent as the brightness and colorTemp as it is.
        TransitionLightStateRequest request = new TransitionLightStateRequest();
        request.setMode(LightMode.NORMAL);
        request.setTransitionPeriod(150);
        request.setIgnoreDefault(1);
        request.setRelayState(1);
        request.setBrightness(progress);
        request.setColorTemperature(colorTemp);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(checkStatus).build();
        light.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // Only a status-checked call updates the view, and only while the view is still
                // attached; the response data is read as a TransitionLightStateResponse.
                if (checkStatus && isViewAttached()) {
                    TransitionLightStateResponse data = (TransitionLightStateResponse) iotResponse.getData();
                    ((LightView) getView()).updateState(LightSnapshot.fromLightState(data.getLightState()));
                }
            }

            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            // A failure only logs a fixed warning, without calling the base handler.
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not transition color temp");
            }
        });
    }
}
