/*
 * Decides which create-group screen to show and saves a new group. checkRequirements walks its
 * conditions in a fixed order and shows the screen of the first unmet one, or else the device
 * picker. retry re-runs that check with the context kept from the first call. createGroup sends
 * the group to the group manager and shows loading meanwhile. On success it finishes the activity,
 * and on failure or error it shows the message the response carries.
 */
package com.jaltatia.hellotp.features.groups.manage.create;

import android.content.Context;

import com.jaltatia.hellotp.features.groups.GroupUtils;
import com.jaltatia.hellotp.features.groups.manage.create.CreateGroupContract.CreateGroupPresenter;
import com.jaltatia.hellotp.features.groups.manage.create.CreateGroupContract.CreateGroupView;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.IOTResponse;

import java.util.List;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.devicegroup.DeviceGroupManager;
import widget2.DrawableUtils;

/**
 * Creating a group needs a signed-in, verified account, a network and at least one device of a
 * type a group can hold; the first unmet one decides the screen, else the device picker shows.
 */
public class CreateGroupPresenterImpl extends BasePresenter<CreateGroupView> implements CreateGroupPresenter {

    private final AppManager appManager;
    private final AppConfig appConfig;
    private final DeviceGroupManager groupManager;
    /**
     * Application context saved by checkRequirements; it stays null until then, and while it is
     * null retry does nothing.
     */
    private Context context;

    public CreateGroupPresenterImpl(AppManager appManager, AppConfig appConfig, DeviceGroupManager groupManager) {
        this.appManager = appManager;
        this.appConfig = appConfig;
        this.groupManager = groupManager;
    }

    @Override
    public void checkRequirements(Context context) {
        // Stored before the view check, so a later retry works even if no view was attached on
        // this call; keeping the application context means the presenter holds no activity.
        this.context = context.getApplicationContext();
        CreateGroupView view = getView();
        if (view == null) {
            return;
        }
        // The order matters: a signed-in but unverified user who is also offline sees the
        // verify-account screen, not the no-internet one.
        if (!appConfig.isLoggedIn()) {
            view.showAccountRequired();
        } else if (!appConfig.isEmailVerified()) {
            view.showVerifyAccount();
        } else if (!DrawableUtils.isNetworkConnected(this.context)) {
            view.showNoInternet();
        } else if (!hasSupportedDevices()) {
            view.showNoOwnedDevices();
        } else {
            view.showDevicePicker();
        }
    }

    /**
     * Stops at the first supported type whose device list is non-empty. A null list counts as no
     * devices, and with no supported types the result is false.
     */
    private boolean hasSupportedDevices() {
        for (String type : GroupUtils.getSupportedDeviceTypes()) {
            List devices = appManager.getDevicesByType(type);
            if (devices != null && !devices.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void retry() {
        if (context != null) {
            checkRequirements(context);
        }
    }

    @Override
    public void createGroup(DeviceGroup group) {
        if (getView() != null) {
            getView().setLoading(true);
        }
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false)
                .build();
        groupManager.createGroup(group, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                CreateGroupView view = getView();
                if (view != null) {
                    view.setLoading(false);
                    view.finishActivity();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                super.onFailure2(response);
                showFailure(response);
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                showFailure(response);
            }
        });
    }

    /**
     * Used by both the failure and the error paths; the text shown is whatever message the
     * response carries.
     */
    private void showFailure(IOTResponse response) {
        CreateGroupView view = getView();
        if (view != null) {
            view.setLoading(false);
            view.showError(response.getMsg());
        }
    }
}
