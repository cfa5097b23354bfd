/*
 * Keeps a dimmable light row's scene control as a transition light state request and shows it.
 * loadPreset seeds a row that has no control from the light's current state, reads the state back
 * out of the control and hands it to showState. updatePreset stores a state chosen on the light
 * control screen, then also calls showState. showState picks the label: off when the relay state
 * is 0, auto white in circadian mode, and otherwise the state itself. That state is replaced by a
 * matching stored preset when a repository and device context allow the lookup.
 */
package com.jaltatia.hellotp.features.scene.builder.device.item;

import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider;
import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.features.device.light.LightStateMapper;
import com.jaltatia.hellotp.features.device.light.SysaRiaDisplay;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.scenes.SceneUtils;
import com.midetec.scenes.impl.SceneControl;

import java.util.List;

import app.lighting2.LightControlUtils;
import concurrent.AppSettingStream;
import concurrent.LightStateCallback;

/**
 * The light state a dimmable light takes in the scene: a light transition control kept on the
 * item. Off and auto white are shown by name, any other state by its colour and brightness, as the
 * stored preset it matches when there is one.
 */
public class SceneDeviceDimmableItemPresenter extends CoroutinePresenter
        implements SceneDeviceDimmableItemContract.Presenter {

    private final SysaRiaDisplay sysaRiaDisplay;
    /**
     * May be null; the presenter then skips the scope attachment and every preset lookup.
     */
    private final LightStateProvider sysaRiaRepository;

    public SceneDeviceDimmableItemPresenter(SysaRiaDisplay sysaRiaDisplay, LightStateProvider sysaRiaRepository) {
        this.sysaRiaDisplay = sysaRiaDisplay;
        this.sysaRiaRepository = sysaRiaRepository;
        if (sysaRiaRepository != null) {
            sysaRiaRepository.attachScope(this);
        }
    }

    /**
     * A light with no control yet keeps its current state in the scene.
     */
    @Override
    public void loadPreset(SceneDeviceItem item, DeviceContext deviceContext) {
        if (item == null) {
            return;
        }
        // The seeded control is kept only when the light reports a current state; otherwise the
        // row stays without a control and its preset text is cleared below.
        if (item.getSceneState() == null) {
            LightState current = LightControlUtils.getCurrentLightState(deviceContext);
            if (current != null) {
                setSceneState(item, current);
            }
        }
        // A control whose data is not a TransitionLightStateRequest also yields null here and
        // clears the text.
        LightState lightState = getLightState(item.getSceneState());
        if (lightState == null) {
            if (isViewAttached()) {
                ((SceneDeviceDimmableItemContract.View) getView()).clearPresetText();
            }
            return;
        }
        showState(item, lightState, deviceContext);
    }

    @Override
    public void updatePreset(SceneDeviceItem item, LightStateHolder lightState, DeviceContext deviceContext, LightState preset) {
        // A preset passed in wins over the holder, which is mapped only when preset is null. If
        // neither gives a state, or item is null, nothing changes.
        LightState state = preset != null ? preset : LightStateMapper.toLightState(lightState);
        if (item == null || state == null) {
            return;
        }
        setSceneState(item, state);
        showState(item, state, deviceContext);
    }

    /**
     * Replaces whatever control the item held. The request is built from the whole state, and the
     * control is sent with the item's IOT context.
     */
    private void setSceneState(SceneDeviceItem item, LightState lightState) {
        TransitionLightStateRequest request = TransitionLightStateRequest.fromLightState(lightState);
        item.setSceneState(SceneUtils.getSceneControl(item.getIotContext(), request));
    }

    /**
     * Reading the state back from the stored request makes the row show what the scene will send,
     * not the light's live state.
     */
    private static LightState getLightState(SceneControl control) {
        if (control != null && control.getData() instanceof TransitionLightStateRequest) {
            return LightStateMapper.fromRequest((TransitionLightStateRequest) control.getData());
        }
        return null;
    }

    private void showState(final SceneDeviceItem item, final LightState lightState, final DeviceContext deviceContext) {
        if (!isViewAttached()) {
            return;
        }
        // The relay state is checked first, so an off state shows off even if it also carries
        // colour or circadian values. A null relay state does not count as off.
        if (lightState.getRelayState() != null && lightState.getRelayState() == 0) {
            ((SceneDeviceDimmableItemContract.View) getView()).showPreset(sysaRiaDisplay.getOffIcon(), sysaRiaDisplay.getOffText());
        } else if (LightControlUtils.isCircadianMode(lightState)) {
            ((SceneDeviceDimmableItemContract.View) getView()).showPreset(sysaRiaDisplay.getAutoWhiteIcon(), sysaRiaDisplay.getAutoWhiteText());
        } else if (sysaRiaRepository == null || deviceContext == null) {
            ((SceneDeviceDimmableItemContract.View) getView()).showLightState(item, lightState);
        } else {
            // The stored presets are read, not fetched from the light; a failed read shows the
            // state itself.
            ((AppSettingStream<List<LightState>>) sysaRiaRepository.observeLightState(deviceContext, true))
                    .addCallback(new LightStateCallback<List<LightState>>() {
                        @Override
                        public void onSuccess(List<LightState> result) {
                            // A state with no matching stored preset is shown as it is. The view
                            // is checked again because the callback may arrive after the view
                            // detached.
                            LightState preset = LightControlUtils.findMatchingState(deviceContext, lightState, result);
                            if (isViewAttached()) {
                                ((SceneDeviceDimmableItemContract.View) getView()).showLightState(item, preset != null ? preset : lightState);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            if (isViewAttached()) {
                                ((SceneDeviceDimmableItemContract.View) getView()).showLightState(item, lightState);
                            }
                        }
                    });
        }
    }
}
