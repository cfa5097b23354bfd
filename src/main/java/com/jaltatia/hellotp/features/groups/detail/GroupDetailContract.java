package com.jaltatia.hellotp.features.groups.detail;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.devicegroups.model.DeviceGroup;

/**
 * The group detail screen: the presenter fetches the group, the view shows it.
 */
public interface GroupDetailContract {

    interface View extends MvpView {

        void onGroupLoaded(DeviceGroup deviceGroup);
    }

    interface Presenter extends MvpPresenter<View> {

        void fetchGroup(String groupId);
    }
}
