/*
 * Adds color and color temperature commands to the base light presenter. Both build a full
 * TransitionLightStateRequest in NORMAL mode with the relay on, the given brightness and a 150
 * transition. Each clears whichever color setting is not being set, so a request carries either a
 * temperature or a hue and saturation. They pick TCP or UDP from useTcp, drop the call when
 * shouldThrottle says so, and push the returned state to the view only when checkStatus is true.
 */
package app.dordero;

import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;

import app.lighting2.LightSnapshot;

/**
 * Relies on the attached view being a ColorLightView; the casts in both commands assume it.
 */
public class ColorDordeRo extends BaseDordeRo implements ColorLightControl {

    public static final String TAG = "g";

    /* Construct a new app.dordero.ColorDordeRo */
    public ColorDordeRo(String deviceId, PresenterDependencies dependencies) {
        super(deviceId, dependencies);
    }

    /**
     * Sets the color temp to translate the light to.
     *
     * @param colorTemp the desired color temp to set the bulb to.
     * @param progress  the brightness progress to update.
     */
    @Override
    public void setColorTemperature(int colorTemp, int progress, boolean checkStatus, boolean useTcp) {
        // Example: setColorTemperature(2700, 80, true, false) sends over UDP with status checking,
        // brightness 80, temperature 2700, hue and saturation 0, and updates the view on success.
        int transitionPeriod = 150;
        int zero = 0;
        // Unlike setBrightness, the transport comes from useTcp and not from checkStatus, so
        // status checking over UDP is possible.
        final IOTContext iotContext = buildContext(useTcp ? Protocol.TCP : Protocol.UDP);
        // A throttled or contextless call returns before showLoading, so nothing in the view
        // changes.
        if (iotContext == null || shouldThrottle(checkStatus)) return;

        if (isViewAttached()) {
            ((ColorLightView) getView()).showLoading();
        }

        TransitionLightStateRequest request = new TransitionLightStateRequest();
        request.setMode(LightMode.NORMAL);
        request.setTransitionPeriod(transitionPeriod);
        // Both color commands send this flag as 1 and switch the relay on, so a color change also
        // powers the bulb.
        request.setIgnoreDefault(1);
        request.setRelayState(1);
        // progress is sent as the brightness, matching the brightness parameter name in
        // ColorLightControl.
        request.setBrightness(progress);
        request.setColorTemperature(colorTemp);
        // Reset any pre-existing hue/saturation values
        request.setHue(zero);
        request.setSaturation(zero);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(checkStatus).build();
        light.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // With checkStatus false the response is not read, so rapid unchecked updates
                // leave the view as it is.
                if (checkStatus && isViewAttached()) {
                    TransitionLightStateResponse data = (TransitionLightStateResponse) iotResponse.getData();
                    LightState lightState = data.getLightState();
                    LightSnapshot snapshot = LightSnapshot.fromLightState(lightState);
                    ((ColorLightView) getView()).updateState(snapshot);
                }
            }

            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not transition color temp");
            }
        });
    }

    /**
     * Sets the color to translate the light to.
     *
     * @param hue        the desired hue to set the bulb to.
     * @param saturation the desired saturation to set the bulb to.
     * @param x          unused.
     * @param brightness the value to set the brightness to.
     */
    @Override
    public void setColor(int hue, int saturation, int x, int brightness, boolean checkStatus, boolean useTcp) {
        // Same transport and throttle rules as setColorTemperature.
        final IOTContext iotContext = buildContext(useTcp ? Protocol.TCP : Protocol.UDP);
        if (iotContext == null || shouldThrottle(checkStatus)) return;

        if (isViewAttached()) {
            ((ColorLightView) getView()).showLoading();
        }

        TransitionLightStateRequest request = new TransitionLightStateRequest();
        request.setMode(LightMode.NORMAL);
        // The transition period is written inline here but matches the 150 used by
        // setColorTemperature.
        request.setTransitionPeriod(150);
        request.setIgnoreDefault(1);
        request.setRelayState(1);
        // brightness is sent as given, and the hue and saturation values go straight to the
        // request without range checks here.
        request.setBrightness(brightness);
        request.setHue(hue);
        request.setSaturation(saturation);
        // Unset color temperature
        request.setColorTemperature(0);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).setDeviceContext(deviceContext).setUserContext(iotContext.getUserContext()).setCheckStatus(checkStatus).build();
        light.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // As with color temperature, only checked calls update the view.
                if (checkStatus && isViewAttached()) {
                    TransitionLightStateResponse data = (TransitionLightStateResponse) iotResponse.getData();
                    LightState lightState = data.getLightState();
                    LightSnapshot snapshot = LightSnapshot.fromLightState(lightState);
                    ((ColorLightView) getView()).updateState(snapshot);
                }
            }

            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Could not transition color");
            }
        });
    }
}
