package com.jaltatia.hellotp.features.scene.builder.device.light;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import java.util.List;

/**
 * Scene light control screen: the light's stored presets, offered beside off, auto white and the
 * custom state.
 */
public interface SceneLightControlContract {

    interface View extends MvpView {

        void showLightPresets(List<? extends LightState> recentLightStates);
    }

    interface Presenter extends MvpPresenter {

        void loadLightPresets(DeviceContext deviceContext);
    }
}
