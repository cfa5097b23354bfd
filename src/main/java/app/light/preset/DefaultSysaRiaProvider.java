/*
 * Supplies fixed light presets whose id is the preset index as a string. Each preset is drawn with
 * a circle shape and an edit-button icon.
 */
package app.light.preset;

import app.resources4.DrawableIds;
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel;

/**
 * Default light preset provider.
 */
public final class DefaultSysaRiaProvider extends BaseSysaRiaProvider{

    @Override
    public SysaRiaSelectionItemViewModel createPreset(int index) {
        SysaRiaSelectionItemViewModel preset = new SysaRiaSelectionItemViewModel(
                null,
                String.valueOf(index), // Set the preset id to be its index for default lights
                false,
                false,
                false,
                DrawableIds.shape_preset_circle,
                DrawableIds.ic_preset_edit_button,
                true,
                null,
                false);
        // Every preset from this provider is marked non-editable. Index 2, for example, always
        // yields a fixed preset with id "2".
        preset.setEditable(false);
        return preset;
    }

}
