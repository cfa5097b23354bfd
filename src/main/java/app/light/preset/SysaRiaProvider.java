package app.light.preset;

import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import java.util.List;

/**
 * Provides presets for a given light state.
 */
public abstract interface SysaRiaProvider {

    /**
     * Creates a list of SysaRiaModel from the given State
     *
     * @param deviceContext The device the presets need to be used with
     * @return a list of SysaRiaModel.
     */
    List<SysaRiaSelectionItemViewModel> getPresets(DeviceContext deviceContext, List<LightState> array);

    /**
     * Creates a SysaRiaModel uses on the given State and deviceContext
     *
     * @param deviceContext The device the presets need to be used with
     * @param index The index of the preset
     * @return SysaRiaModel
     */
    SysaRiaSelectionItemViewModel createPresetFromState(DeviceContext deviceContext, int index, LightState state);

    /**
     * Creates a preset for the given index
     *
     * @return the preset model
     */
    SysaRiaSelectionItemViewModel createPreset(int index);
}
