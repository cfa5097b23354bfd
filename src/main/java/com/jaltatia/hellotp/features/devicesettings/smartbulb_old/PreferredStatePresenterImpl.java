/*
 * Fetches a bulb's preferred light states from the device and hands them to the attached
 * PreferredStateView. loadPreferredStates starts an AsyncTask whose background step builds a
 * request from the bulb RuleManager holds and invokes it on a new device object. The response
 * handler, not the task, turns each reported state into a LightPreferredState and delivers the
 * list. Errors and failures are only logged, so the view is not told in those cases.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.os.AsyncTask;

import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetPreferredStateRequest;
import com.midetec.iot.devices.common.GetPreferredStateResponse;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iot.messagebroker.MessageBrokerFactory;

import app.config.AppConfig;
import app.config.RuleManager;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.notify.Timeouts;

import java.util.ArrayList;
import java.util.List;

public class PreferredStatePresenterImpl extends WeakViewPresenter implements PreferredStatePresenter {

    private static final String logTag = "com.jaltatia.hellotp.features.devicesettings.smartbulb_old.f";

    private AppController userSession;

    public PreferredStatePresenterImpl(AppController userSession) {
        this.userSession = userSession;
    }

    @Override
    public void loadPreferredStates() {
        // The task carries no input, progress or result; all useful work happens in doInBackground
        // and the response handler.
        AsyncTask task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Final so the anonymous handler can read the bulb's color capacity when the
                // response arrives.
                final SmartBulb bulb = (SmartBulb) RuleManager.getInstance().getSmartDevice();
                DeviceContext deviceContext = bulb.getDeviceContext();
                UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
                IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
                GetPreferredStateRequest appRequest = new GetPreferredStateRequest();
                IOTRequest request = new IOTRequest<GetPreferredStateRequest>(iotContext, appRequest);

                // A fresh device object on the default message broker sends the request; it is not
                // resolved by model.
                AbstractSmartDevice device = new com.midetec.light.lball.SmartBulb(MessageBrokerFactory.getDefaultMessageBroker());
                device.invoke(request, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        // The response data is cast straight to GetPreferredStateResponse and its
                        // list is iterated without checks.
                        GetPreferredStateResponse preferredStateResponse = (GetPreferredStateResponse) response.getData();
                        List<com.midetec.iot.devices.common.LightState> states = preferredStateResponse.getPreferredStates();
                        List<LightPreferredState> preferredStates = new ArrayList<LightPreferredState>();
                        // Each device state is copied field by field into the app model: index,
                        // hue, saturation, brightness and color temperature, in that order.
                        for (LightState lightState : states) {
                            LightPreferredState state = new LightPreferredState(lightState.getIndex(), lightState.getHue(),
                                    lightState.getSaturation(), lightState.getBrightness(), lightState.getColorTemperature());
                            // For a DIMMABLE bulb the reported color temperature is replaced by
                            // Timeouts.PING_INTERVAL, whatever value the device sent.
                            if (bulb.getColorCapacity() == SmartBulb.ColorCapacity.DIMMABLE) {
                                state.colorTemp = Timeouts.PING_INTERVAL;
                            }
                            preferredStates.add(state);
                        }
                        // The list is delivered only if a view is still attached when the response
                        // arrives; otherwise it is dropped.
                        if (isViewAttached()) {
                            ((PreferredStateView) getView()).onPreferredStatesLoaded(preferredStates);
                        }
                    }

                    // No view callback here or in onFailure2, so a screen waiting for states gets
                    // nothing on error.
                    @Override
                    public void onError(IOTResponse response) {
                        AppLog.warn(logTag, "Get preferred state exception: " + response.getMsg());
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        AppLog.warn(logTag, "Get preferred state failed: " + response.getMsg());
                    }
                });
                // Returns as soon as invoke returns; the states reach the view only through the
                // handler, never through onPostExecute.
                return null;
            }

            // Both lifecycle overrides only call super and add no behavior.
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        };
        // Starts the task with an empty argument array, since doInBackground ignores its
        // parameters.
        task.execute(new Void[0]);
    }
}
