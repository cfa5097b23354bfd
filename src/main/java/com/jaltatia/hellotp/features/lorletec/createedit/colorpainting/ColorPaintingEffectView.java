/*
 * Extends the shared create/edit display contract with color-painting calls. They show a segment
 * effect with its preset data and LightState, show one ColorPaintingSegment's light, or show a
 * bare LightState. The two segment calls also carry a DeviceContext and an edit flag alongside the
 * light state.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting;

import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData;
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditBaseView;
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

public interface ColorPaintingEffectView extends CreateEditBaseView {

    void showSegmentEffect(DeviceContext deviceContext, String effectId, CustomEffectViewModelData effectPresetViewModel,
                           LightState lightState, boolean isEdit);

    void showSegmentLight(DeviceContext deviceId, ColorPaintingSegment colorPaintingSegment, LightState lightState,
                        boolean isEdit);

    void showLightState(LightState lightState);
}
