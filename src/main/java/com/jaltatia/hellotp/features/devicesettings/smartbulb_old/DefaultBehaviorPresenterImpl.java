/*
 * Sends a bulb's default-behavior setting to the device and keeps the locally held bulb model in
 * step. setDefaultBehavior shows progress and builds a device light state from the mode and index.
 * It sends that state as either the hard-on (power) or soft-on (app) behavior. The response
 * handler then hides progress and reports saved or failed to the view. updateLightState only
 * writes a state into the bulb that RuleManager holds, choosing the power or app slot with the
 * same flag. Each view call is guarded by isViewAttached.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.text.TextUtils;

import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.light.impl.SetDefaultBehaviorRequest;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iot.messagebroker.MessageBrokerFactory;

import app.config.AppConfig;
import app.config.RuleManager;
import app.core.AppController;
import app.device.util.AppIotUtils;

public class DefaultBehaviorPresenterImpl extends WeakViewPresenter implements DefaultBehaviorPresenter {

    private static final String logTag = "com.jaltatia.hellotp.features.devicesettings.smartbulb_old.i";

    private AppController userSession;

    public DefaultBehaviorPresenterImpl(AppController userSession) {
        this.userSession = userSession;
    }

    @Override
    public void updateLightState(boolean hardOn, LightState lightState) {
        // Changes only the cached bulb model and sends nothing to the device; hardOn=true fills
        // the power slot, false the app slot, matching how setDefaultBehavior picks hard-on or
        // soft-on.
        SmartBulb bulb = (SmartBulb) RuleManager.getInstance().getSmartDevice();
        if (hardOn) {
            bulb.setLightDefaultBehaviorPower(lightState);
        } else {
            bulb.setLightDefaultBehaviorApp(lightState);
        }
    }

    @Override
    public void setDefaultBehavior(final boolean hardOn, String mode, Integer index) {
        // Progress is shown before the request is built, so every handler branch below hides it
        // again.
        if (isViewAttached()) {
            ((DefaultBehaviorView) getView()).showProgress();
        }
        // The device context comes from RuleManager's current device, so the request targets
        // whichever bulb is selected at call time.
        DeviceContext deviceContext = RuleManager.getInstance().getSmartDevice().getDeviceContext();
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
        IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
        SetDefaultBehaviorRequest appRequest = new SetDefaultBehaviorRequest();
        IOTRequest request = new IOTRequest<SetDefaultBehaviorRequest>(iotContext, appRequest);

        // This is the device library's LightState, not the app model type of the same name
        // imported above.
        com.midetec.iot.devices.common.LightState softLightState = new com.midetec.iot.devices.common.LightState();

        // An empty or null mode leaves the mode unset rather than passing it to
        // LightMode.fromValue.
        if(!TextUtils.isEmpty(mode)) {
            softLightState.setMode(LightMode.fromValue(mode));
        }

        // A null index likewise leaves the index unset, so a caller can send mode only, index
        // only, or both.
        if(index != null) {
            softLightState.setIndex(index);
        }

        // Only one of the two behaviors is filled per request; for example, hardOn=false with mode
        // and index set sends just the soft-on state.
        if(hardOn){
            appRequest.setHardOn(softLightState);
        }else{
            appRequest.setSoftOn(softLightState);
        }

        // The device object is built directly on the default message broker, not resolved through
        // DeviceFactory by model.
        AbstractSmartDevice device = new com.midetec.light.lball.SmartBulb(MessageBrokerFactory.getDefaultMessageBroker());
        device.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(logTag, "Set default behavior success.");
                // A transport success still counts as failure unless the response carries status
                // SUCCESS; a null response or null status goes to the failed branch.
                if(response == null || response.getStatus() == null
                        || response.getStatus() != IOTResponseStatus.SUCCESS) {
                    if(isViewAttached()) {
                        ((DefaultBehaviorView) getView()).hideProgress();
                        ((DefaultBehaviorView) getView()).onDefaultBehaviorFailed();
                    }
                } else {
                    if(isViewAttached()) {
                        ((DefaultBehaviorView) getView()).hideProgress();
                        ((DefaultBehaviorView) getView()).onDefaultBehaviorSaved(hardOn);
                    }
                }

            }

            // Both the error and failure callbacks end the same way as a non-SUCCESS status:
            // progress hidden and onDefaultBehaviorFailed.
            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(logTag, "Set default behavior exception: " + response.getMsg());
                if(isViewAttached()) {
                    ((DefaultBehaviorView) getView()).hideProgress();
                    ((DefaultBehaviorView) getView()).onDefaultBehaviorFailed();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(logTag, "Set default behavior failed: " + response.getMsg());
                if(isViewAttached()) {
                    ((DefaultBehaviorView) getView()).hideProgress();
                    ((DefaultBehaviorView) getView()).onDefaultBehaviorFailed();
                }
            }
        });
    }
}
