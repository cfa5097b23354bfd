/*
 * Deletes a group and drives the picker's loading state from the outcome of the request.
 * deleteGroup turns loading on and sends the delete with a fresh request context. The handler then
 * ends in one of three callbacks: success closes the picker, while failure and error both go
 * through showError. Each outcome turns loading off again, but only while a view is attached.
 */
package com.jaltatia.hellotp.features.groups.manage;

import com.jaltatia.hellotp.features.groups.manage.GroupDevicePickerContract.GroupDevicePickerPresenter;
import com.jaltatia.hellotp.features.groups.manage.GroupDevicePickerContract.GroupDevicePickerView;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.IOTResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.devicegroup.DeviceGroupManager;

/**
 * Deletes a group through the group service; once it is gone the picker closes, on failure it
 * shows the connection error.
 */
public class GroupDevicePickerPresenterImpl extends BasePresenter<GroupDevicePickerView> implements GroupDevicePickerPresenter {

    private final DeviceGroupManager groupManager;
    private final AppConfig appConfig;

    public GroupDevicePickerPresenterImpl(DeviceGroupManager groupManager, AppConfig appConfig) {
        this.groupManager = groupManager;
        this.appConfig = appConfig;
    }

    @Override
    public void deleteGroup(DeviceGroup group) {
        // With no view attached the delete is still sent; only the loading indicator is skipped.
        if (getView() != null) {
            getView().setLoading(true);
        }
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false)
                .build();
        groupManager.deleteGroup(group, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                GroupDevicePickerView view = getView();
                if (view != null) {
                    view.setLoading(false);
                    view.onCloseRequested();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // The base handler's failure handling runs before the view is updated, and onError
                // below keeps the same order.
                super.onFailure2(response);
                showError();
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                showError();
            }
        });
    }

    /**
     * Shared by both failure paths so that they clear loading and show the same connection error.
     */
    private void showError() {
        GroupDevicePickerView view = getView();
        if (view != null) {
            view.setLoading(false);
            view.showConnectionError();
        }
    }
}
