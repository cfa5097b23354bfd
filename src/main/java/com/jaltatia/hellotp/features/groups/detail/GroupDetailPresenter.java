package com.jaltatia.hellotp.features.groups.detail;

import com.jaltatia.hellotp.ui.mvp.BasePresenter;

import app.config.AppConfig;
import app.devicegroup.DeviceGroupManager;

/**
 * Gives the group detail screen the group as the local groups hold it (copied from the cloud at the
 * home's start, kept on each change the app sends).
 */
public class GroupDetailPresenter extends BasePresenter<GroupDetailContract.View> implements GroupDetailContract.Presenter {

    private final AppConfig appConfig;
    private final DeviceGroupManager groupManager;

    public GroupDetailPresenter(AppConfig appConfig, DeviceGroupManager groupManager) {
        this.appConfig = appConfig;
        this.groupManager = groupManager;
    }

    @Override
    public void fetchGroup(String groupId) {
        if (isViewAttached()) {
            getView().onGroupLoaded(groupManager.getGroup(groupId));
        }
    }
}
