package com.jaltatia.hellotp.features.scene.builder.device.light_old;

/**
 * Legacy scene light control of a dimmable light: presets, off and brightness.
 */
public interface SceneLightControlContract {

    interface View extends SceneLightControlBaseContract.SceneLightControlView {
    }

    interface Presenter extends SceneLightControlBaseContract.SceneLightControlPresenter<View> {
    }
}
