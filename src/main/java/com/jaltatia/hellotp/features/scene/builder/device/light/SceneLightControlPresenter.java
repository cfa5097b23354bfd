/*
 * Fetches a light's preset list for the scene light control screen and hands it to the view. With
 * a repository it reads the stored presets through a callback. With no repository, or when that
 * read fails, it takes the preferred states from the device context. With no device context it
 * shows an empty list.
 */
package com.jaltatia.hellotp.features.scene.builder.device.light;

import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import java.util.ArrayList;
import java.util.List;

import app.lighting2.LightControlUtils;
import concurrent.AppSettingStream;
import concurrent.LightStateCallback;

/**
 * Loads a light's stored presets for the scene light control screen.
 */
public class SceneLightControlPresenter extends CoroutinePresenter implements SceneLightControlContract.Presenter {

    private final LightStateProvider sysaRiaRepository;

    public SceneLightControlPresenter(LightStateProvider sysaRiaRepository) {
        this.sysaRiaRepository = sysaRiaRepository;
        // A null repository is allowed; it only switches loading to the device-context path.
        if (sysaRiaRepository != null) {
            sysaRiaRepository.attachScope(this);
        }
    }

    /**
     * A failed read falls back to the presets kept on the device's state; the view always gets a
     * list, empty when there are none.
     */
    @Override
    public void loadLightPresets(final DeviceContext deviceContext) {
        // Without a device context neither source can be read, so the view gets an empty list.
        if (deviceContext == null) {
            showPresets(null);
            return;
        }
        // This path reads the presets straight from the device context, with no callback.
        if (sysaRiaRepository == null) {
            showPresets(LightControlUtils.getPreferredStates(deviceContext));
            return;
        }
        ((AppSettingStream<List<LightState>>) sysaRiaRepository.observeLightState(deviceContext, true))
                .addCallback(new LightStateCallback<List<LightState>>() {
                    @Override
                    public void onSuccess(List<LightState> result) {
                        showPresets(result);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        showPresets(LightControlUtils.getPreferredStates(deviceContext));
                    }
                });
    }

    /**
     * A null list becomes a new empty list, so the view never receives null. A detached view
     * receives nothing.
     */
    private void showPresets(List<LightState> presets) {
        if (isViewAttached()) {
            ((SceneLightControlContract.View) getView())
                    .showLightPresets(presets != null ? presets : new ArrayList<LightState>());
        }
    }
}
