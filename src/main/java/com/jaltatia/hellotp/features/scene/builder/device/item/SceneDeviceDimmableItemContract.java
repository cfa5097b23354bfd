package com.jaltatia.hellotp.features.scene.builder.device.item;

import android.graphics.drawable.Drawable;

import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

/**
 * Row of a dimmable light in the scene device step: its control shows the light state the scene
 * sets (off, auto white, or a preset's colour and brightness).
 */
public interface SceneDeviceDimmableItemContract {

    interface View extends MvpView {

        void showPreset(Drawable iconImage, String presetText);

        void showLightState(SceneDeviceItem sceneDeviceItem, LightState preset);

        void clearPresetText();
    }

    interface Presenter extends MvpPresenter {

        void loadPreset(SceneDeviceItem item, DeviceContext deviceContext);

        /**
         * Stores the state chosen on a light control screen as the item's scene control; preset is
         * the chosen state itself when the screen gave one.
         */
        void updatePreset(SceneDeviceItem item, LightStateHolder lightState, DeviceContext deviceContext, LightState preset);
    }
}
