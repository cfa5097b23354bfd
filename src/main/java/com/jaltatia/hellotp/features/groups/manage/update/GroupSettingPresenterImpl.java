/*
 * Backs the group settings screen. loadGroup hands the view the group the manager holds for an id,
 * with no request sent. updateGroup sends the edited group with a fresh request context. A
 * successful update hands back the same group object that was sent, not data read from the
 * response, and both failures and errors end in showError. No loading state is shown here.
 */
package com.jaltatia.hellotp.features.groups.manage.update;

import com.jaltatia.hellotp.features.groups.manage.update.GroupSettingContract.GroupSettingCallbacks;
import com.jaltatia.hellotp.features.groups.manage.update.GroupSettingContract.GroupSettingPresenter;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.IOTResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.devicegroup.DeviceGroupManager;

/**
 * Loads the group from the local groups (as the home's start copied them) and sends its changes to
 * the cloud's device-groups module through {@link DeviceGroupManager}.
 */
public class GroupSettingPresenterImpl extends BasePresenter<GroupSettingCallbacks> implements GroupSettingPresenter {

    private final AppConfig appConfig;
    private final DeviceGroupManager groupManager;

    public GroupSettingPresenterImpl(AppConfig appConfig, DeviceGroupManager groupManager) {
        this.appConfig = appConfig;
        this.groupManager = groupManager;
    }

    @Override
    public void loadGroup(String groupId) {
        // Runs synchronously; with no view attached, the lookup is skipped as well.
        GroupSettingCallbacks view = getView();
        if (view != null) {
            view.onGroupLoaded(groupManager.getGroup(groupId));
        }
    }

    @Override
    public void updateGroup(final DeviceGroup group) {
        DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(false)
                .build();
        groupManager.updateGroup(group, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                GroupSettingCallbacks view = getView();
                if (view != null) {
                    view.onGroupUpdated(group);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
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
     * Used by both failure paths; it does nothing once the view is gone.
     */
    private void showError() {
        GroupSettingCallbacks view = getView();
        if (view != null) {
            view.showError();
        }
    }
}
