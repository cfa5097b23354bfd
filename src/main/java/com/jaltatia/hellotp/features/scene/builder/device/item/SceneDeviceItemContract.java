package com.jaltatia.hellotp.features.scene.builder.device.item;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Row of an on/off device in the scene device step.
 */
public interface SceneDeviceItemContract {

    interface View extends MvpView {

        void showPowerState(boolean isOn);
    }

    interface Presenter extends MvpPresenter<View> {

        void loadState(SceneDeviceItem item);

        void setDeviceOn(SceneDeviceItem item, boolean isOn);
    }
}
