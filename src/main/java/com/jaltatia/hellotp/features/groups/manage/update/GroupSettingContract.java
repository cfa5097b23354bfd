package com.jaltatia.hellotp.features.groups.manage.update;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.devicegroups.model.DeviceGroup;

/**
 * The group settings screen: the presenter loads the group and saves its changes (name, devices);
 * the callbacks give the screen the outcome.
 */
public interface GroupSettingContract {

    interface GroupSettingCallbacks extends MvpView {

        void onGroupLoaded(DeviceGroup group);

        void onGroupUpdated(DeviceGroup group);

        void onGroupDeleted();

        void showError();
    }

    interface GroupSettingPresenter extends MvpPresenter<GroupSettingCallbacks> {

        void loadGroup(String groupId);

        void updateGroup(DeviceGroup group);
    }
}
