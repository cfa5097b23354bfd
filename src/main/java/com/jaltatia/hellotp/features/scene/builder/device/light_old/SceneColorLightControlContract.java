package com.jaltatia.hellotp.features.scene.builder.device.light_old;

/**
 * Legacy scene light control of a colour or tunable white light: presets, auto white, off and the
 * white and colour panels.
 */
public interface SceneColorLightControlContract {

    interface View extends SceneLightControlBaseContract.SceneLightControlView {

        void setColorMode(boolean supportsColor);
    }

    interface Presenter extends SceneLightControlBaseContract.SceneLightControlPresenter<View> {

        /**
         * Shows the light's current state in the panels.
         */
        void loadCurrentLightState(SceneLightLaunchData viewModel);
    }
}
