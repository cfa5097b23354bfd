package com.jaltatia.hellotp.features.groups.manage;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.devicegroups.model.DeviceGroup;

/**
 * The group device picker: an existing group left with no devices can be deleted; the view shows
 * the progress and the outcome.
 */
public interface GroupDevicePickerContract {

    interface GroupDevicePickerView extends MvpView {

        void setLoading(boolean loading);

        void showConnectionError();

        void onCloseRequested();
    }

    interface GroupDevicePickerPresenter extends MvpPresenter<GroupDevicePickerView> {

        void deleteGroup(DeviceGroup group);
    }
}
