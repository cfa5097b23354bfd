package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

/**
 * What the legacy scene light control screens share: the light's presets, the preset the scene's
 * state matches, and its brightness.
 */
public interface SceneLightControlBaseContract {

    interface SceneLightControlView extends MvpView {

        void showPresets(List<LightPreferredState> lightPresets);

        void showPresetSelection(LightStateHolder deviceState, List<LightPreferredState> lightPresets);

        void showBrightness(LightStateHolder deviceState);
    }

    interface SceneLightControlPresenter<V extends SceneLightControlView> extends MvpPresenter<V> {

        /**
         * Shows the light's presets, then the state the screen was opened with.
         */
        void loadDeviceState(SceneLightLaunchData viewModel);
    }
}
