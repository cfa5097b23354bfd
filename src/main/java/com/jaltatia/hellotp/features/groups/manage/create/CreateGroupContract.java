package com.jaltatia.hellotp.features.groups.manage.create;

import android.content.Context;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.devicegroups.model.DeviceGroup;

/**
 * The create-group flow: the presenter checks what creating a group needs, then saves the group;
 * the view shows the screen each step leads to.
 */
public interface CreateGroupContract {

    interface CreateGroupView extends MvpView {

        void showAccountRequired();

        void showVerifyAccount();

        void showNoInternet();

        void showNoOwnedDevices();

        void showDevicePicker();

        void setLoading(boolean isLoading);

        void showError(String message);

        void finishActivity();
    }

    interface CreateGroupPresenter extends MvpPresenter<CreateGroupView> {

        void checkRequirements(Context context);

        void retry();

        void createGroup(DeviceGroup group);
    }
}
