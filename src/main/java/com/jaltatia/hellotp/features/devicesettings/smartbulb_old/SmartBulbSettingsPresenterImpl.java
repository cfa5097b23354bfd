/*
 * Refreshes a bulb's stored settings from the device and then shows its default state.
 * onSettingsUpdated starts two requests, one for preferred states and one for default behaviors.
 * Each resolves a device by model, writes its results into the shared bulb model, and counts down
 * a two-count AsyncHelper on every path. A separate thread waits on that helper, then passes the
 * bulb's app and power default behaviors to the view if the needed values are present. The bulb is
 * the device RuleManager held when the presenter was built.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.util.Log;

import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.helpers.AsyncHelper;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetPreferredStateRequest;
import com.midetec.iot.devices.common.GetPreferredStateResponse;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.light.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.factory.ContextFactory;

import app.config.AppConfig;
import app.config.RuleManager;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.notify.Timeouts;

import java.util.ArrayList;
import java.util.List;

public class SmartBulbSettingsPresenterImpl extends WeakViewPresenter implements SBSettingView {

    /**
     * Captured once in the constructor; both loaders read its context and write their results into
     * it.
     */
    private SmartBulb bulb;

    private AppController userSession;

    private static final String logTag = "com.jaltatia.hellotp.features.devicesettings.smartbulb_old.c";


    public SmartBulbSettingsPresenterImpl(AppController userSession) {
        this.userSession = userSession;
        bulb = (SmartBulb) RuleManager.getInstance().getSmartDevice();
    }

    /**
     * Counts helper down exactly once on every path: unresolved device, success, error and
     * failure.
     */
    private void loadPreferredStates(final AsyncHelper helper) {
        DeviceContext deviceContext = bulb.getDeviceContext();
        // The user context here comes from AppConfig.getInstanceFromApp(userSession), while
        // loadDefaultBehavior uses AppConfig.getInstance().
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(userSession));
        GetPreferredStateRequest preferredStateRequest = new GetPreferredStateRequest();
        IOTRequest request = AppIotUtils.newIotRequest(ContextFactory.newIOTContext(userContext, deviceContext), preferredStateRequest);

        // Get Light Preferred State
        AbstractSmartDevice device = null;
        try {
            // The device type is resolved from the bulb's model; an unknown model throws, which is
            // logged and leaves device null.
            device = (com.midetec.light.lball.SmartBulb) DeviceFactory.resolve("IOT.SMARTBULB", deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }

        // Counting down before returning keeps the waiting thread in onSettingsUpdated from
        // blocking forever on the unresolved request.
        if (device == null) {
            helper.countDown();
            return;
        }

        device.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // The data is type-checked first; any other response leaves the bulb's stored
                // preferred states untouched.
                if (null != response && null != response.getData()
                        && response.getData() instanceof GetPreferredStateResponse) {
                    List<LightState> states = ((GetPreferredStateResponse) response.getData()).getPreferredStates();
                    ArrayList<LightPreferredState> preferredStates = new ArrayList<>();
                    // A null list also leaves the stored states as they were, while an empty list
                    // stores an empty list.
                    if (states != null) {
                        for (LightState lightState : states) {
                            LightPreferredState state = new LightPreferredState(lightState.getIndex(), lightState.getHue(),
                                    lightState.getSaturation(), lightState.getBrightness(), lightState.getColorTemperature());
                            // As in PreferredStatePresenterImpl, dimmable bulbs get colorTemp set
                            // to Timeouts.PING_INTERVAL instead of the reported value.
                            if (bulb.getColorCapacity() == SmartBulb.ColorCapacity.DIMMABLE) {
                                state.colorTemp = Timeouts.PING_INTERVAL;
                            }
                            preferredStates.add(state);
                        }
                        bulb.setLightPreferredState(preferredStates);
                    }
                }
                // Placed after the branches so the count drops even when nothing was stored.
                helper.countDown();
            }

            @Override
            public void onError(IOTResponse response) {
                helper.countDown();
            }

            @Override
            public void onFailure2(IOTResponse response) {
                helper.countDown();
            }
        });
    }

    @Override
    public void onSettingsUpdated() {
        // The count of 2 matches the two loaders; for example, both succeed, the count goes 2 to 1
        // to 0, and await returns.
        final AsyncHelper helper = new AsyncHelper(2);
        loadPreferredStates(helper);
        loadDefaultBehavior(helper);

        // Waiting happens on a new thread so the caller of onSettingsUpdated is not blocked by
        // await.
        new Thread(new Runnable() {
            @Override
            public void run() {
                helper.await();
                // These checks read whatever the bulb holds, so a failed load leaves earlier
                // stored values in place and they may still be shown.
                if (bulb.getLightDefaultBehaviorApp() != null
                        && bulb.getLightPreferredState() != null
                        && isViewAttached()) {
                    ((SBDefaultStateView) getView())
                            .showDefaultState(bulb.getLightDefaultBehaviorApp(),
                                    bulb.getLightDefaultBehaviorPower());
                }
            }
        }).start();
    }

    /**
     * Follows the same countdown rule as loadPreferredStates: one countDown on each path.
     */
    public void loadDefaultBehavior(final AsyncHelper helper) {
        DeviceContext deviceContext = bulb.getDeviceContext();
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
        IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceContext);
        GetDefaultBehaviorRequest appRequest = new GetDefaultBehaviorRequest();
        IOTRequest request = new IOTRequest<GetDefaultBehaviorRequest>(iotContext, appRequest);

        AbstractSmartDevice device = null;
        try {
            // Resolution mirrors loadPreferredStates, including logging the exception and counting
            // down when no device is found.
            device = (com.midetec.light.lball.SmartBulb) DeviceFactory.resolve("IOT.SMARTBULB", deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        if (device == null) {
            helper.countDown();
            return;
        }

        device.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.warn(logTag, "Get default behavior success.");
                // The response data is cast directly to GetDefaultBehaviorResponse.
                GetDefaultBehaviorResponse defaultBehaviorResponse = (GetDefaultBehaviorResponse) response.getData();
                // Each device state is converted to the app LightState through getLightState;
                // soft-on becomes the app behavior and hard-on the power behavior, the same
                // pairing DefaultBehaviorPresenterImpl uses when saving.
                com.jaltatia.hellotp.model.LightState softOn = com.jaltatia.hellotp.model.LightState.getLightState(defaultBehaviorResponse.getSoftOn());
                com.jaltatia.hellotp.model.LightState hardOn = com.jaltatia.hellotp.model.LightState.getLightState(defaultBehaviorResponse.getHardOn());
                bulb.setLightDefaultBehaviorApp(softOn);
                bulb.setLightDefaultBehaviorPower(hardOn);
                // Counts down only after both behaviors are stored, so the waiting thread sees
                // them.
                helper.countDown();
            }

            // On error or failure both stored behaviors keep their previous values, and the helper
            // is still counted down.
            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(logTag, "Get default behavior exception: " + response.getMsg());
                helper.countDown();
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(logTag, "Get default behavior failed: " + response.getMsg());
                helper.countDown();
            }
        });
    }
}
