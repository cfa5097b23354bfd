package com.jaltatia.hellotp.features.groups.detail.power;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * The group's power page: the presenter turns the group's devices on or off.
 */
public interface PowerControlContract {

    interface PowerControlView extends MvpView {

        void resetPowerButton();
    }

    interface PowerControlPresenter extends MvpPresenter<PowerControlView> {

        void powerOn(String groupId);

        void powerOff(String groupId);
    }
}
