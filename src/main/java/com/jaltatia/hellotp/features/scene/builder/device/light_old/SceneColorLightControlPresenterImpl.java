/*
 * Fills the legacy colour light control screen from the interactor. loadDeviceState shows the
 * light's presets. When the launch data carries a state, it also marks that state's matching
 * preset and shows its brightness. loadCurrentLightState shows the light's live state in the
 * brightness panel. Both return at once for null launch data or a detached view.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;

import java.util.List;

/**
 * Shows a colour or tunable white light's presets and the state the scene sets on it, and the
 * light's current state when the custom panels open.
 */
public class SceneColorLightControlPresenterImpl extends WeakViewPresenter<SceneColorLightControlContract.View>
        implements SceneColorLightControlContract.Presenter {

    private final SceneLightControlInteractor interactor;

    public SceneColorLightControlPresenterImpl(SceneLightControlInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void loadDeviceState(SceneLightLaunchData viewModel) {
        if (viewModel == null || !isViewAttached()) {
            return;
        }
        // The same preset list feeds showPresets and showPresetSelection, so the selection is
        // matched against exactly the presets on screen.
        List<LightPreferredState> presets = interactor.getPresets(viewModel.getDeviceId());
        getView().showPresets(presets);
        LightStateHolder deviceState = viewModel.getLightSettings();
        if (deviceState != null) {
            getView().showPresetSelection(deviceState, presets);
            getView().showBrightness(deviceState);
        }
    }

    @Override
    public void loadCurrentLightState(SceneLightLaunchData viewModel) {
        if (viewModel == null || !isViewAttached()) {
            return;
        }
        // A null state, as for an unknown device id, leaves the panels as they are.
        LightStateHolder currentState = interactor.getCurrentLightState(viewModel.getDeviceId());
        if (currentState != null) {
            getView().showBrightness(currentState);
        }
    }
}
