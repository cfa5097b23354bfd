package com.jaltatia.hellotp.features.device.detail.light.preset;

import app.event.EventHandler;
import app.event.EventSink;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.common.LightState;

import java.util.List;

/**
 * View for the preset screen; it also extends EventSink, so it can take events as well as display
 * updates.
 */
public interface SysaRiaView2 extends MvpView, EventSink<EventHandler> {

    /**
     * Displays the presets on the UI
     *
     * @param presets
     */
    void showPresets(List<SysaRiaSelectionItemViewModel> presets);

    /**
     * Highlights the preset indicated for the index
     *
     * @param index which preferred state to select
     * @param lightState the current state of the light
     */
    void highlightPreset(int index, LightState lightState);

    /**
     * @param sync - true or false
     * @param index - the preset index
     */
    void setSyncEnabled(boolean sync, int index);

    /**
     * Called with the failed response so the view can show why a device request did not succeed.
     */
    void showResponseError(IOTResponse iotResponse);

    /**
     * Displays the lightState on the UI.
     *
     * @param lightState the lightState to display
     */
    void showCurrentState(LightState lightState);
}
