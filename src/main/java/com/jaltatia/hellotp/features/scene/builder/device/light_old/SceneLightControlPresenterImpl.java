/*
 * Fills the legacy dimmable light control screen. The interactor's presets are shown first, then,
 * if the launch data has a light state, the preset it matches and its brightness. Null launch data
 * or a detached view makes it do nothing.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;

import java.util.List;

/**
 * Shows a dimmable light's presets and the state the scene sets on it.
 */
public class SceneLightControlPresenterImpl extends WeakViewPresenter<SceneLightControlContract.View>
        implements SceneLightControlContract.Presenter {

    private final SceneLightControlInteractor interactor;

    public SceneLightControlPresenterImpl(SceneLightControlInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void loadDeviceState(SceneLightLaunchData viewModel) {
        if (viewModel == null || !isViewAttached()) {
            return;
        }
        List<LightPreferredState> presets = interactor.getPresets(viewModel.getDeviceId());
        getView().showPresets(presets);
        // With no state in the launch data only the preset list is shown, with no selection and no
        // brightness.
        LightStateHolder deviceState = viewModel.getLightSettings();
        if (deviceState != null) {
            getView().showPresetSelection(deviceState, presets);
            getView().showBrightness(deviceState);
        }
    }
}
