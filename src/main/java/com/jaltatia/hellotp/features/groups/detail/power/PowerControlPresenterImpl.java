/*
 * Runs an on or off action on a group and then resets the screen's power button. powerOn and
 * powerOff differ only in the action id they pass to executeAction. executeAction builds the
 * request context, wraps the id in a one-element action list and hands both to the group manager
 * along with a response handler. That handler's onFinished is the only place the view is touched.
 */
package com.jaltatia.hellotp.features.groups.detail.power;

import android.app.Activity;

import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.devicecapability.actions.Action;
import com.midetec.devicecapability.actions.ActionConstants;
import com.midetec.iot.IOTResponse;

import java.util.Collections;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.devicegroup.DeviceGroupManager;

/**
 * Turns a group's devices on or off: the groups module's action runs on each device of the group
 * (over the LAN or the cloud's passthrough, as the device is reached); the button is reset once
 * every device has answered.
 */
public class PowerControlPresenterImpl extends BasePresenter<PowerControlContract.PowerControlView>
        implements PowerControlContract.PowerControlPresenter {

    private final AppConfig appConfig;
    private final DeviceGroupManager groupManager;

    /**
     * Both dependencies come from app-wide sources, the config instance for this activity and the
     * app's dependency container, so the activity is the only thing a caller has to supply.
     */
    public PowerControlPresenterImpl(Activity activity) {
        this.appConfig = AppConfig.getOrCreateInstance(activity);
        this.groupManager = AppController.getInstance().getDependencyContainer().get(DeviceGroupManager.class);
    }

    @Override
    public void powerOn(String groupId) {
        executeAction(groupId, ActionConstants.ON);
    }

    @Override
    public void powerOff(String groupId) {
        executeAction(groupId, ActionConstants.OFF);
    }

    /**
     * Status checking is turned off in the request context, and the user context is built fresh
     * from the config on each call.
     */
    private void executeAction(String groupId, String actionId) {
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false)
                .build();
        Action action = Action.builder().id(actionId).build();
        groupManager.executeAction(groupManager.getGroup(groupId), Collections.singletonList(action),
                new DeviceResponseHandler(requestContext) {
                    @Override
                    public void onFinished(IOTResponse response) {
                        // The base handler runs first, and the reset follows only while a view is
                        // attached, so a closed screen is left alone.
                        super.onFinished(response);
                        if (isViewAttached()) {
                            getView().resetPowerButton();
                        }
                    }
                });
    }
}
