/*
 * Loads customized effects into item view models and applies a chosen CustomizedEffect to a
 * device. DefaultImpls lets callers omit forcefulAction and forwards to applyCustomizedEffect.
 */
package com.jaltatia.hellotp.features.lorletec.overview.customized;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.lorletec.model.CustomizedEffect;

import app.lighting.LightingEffectList;
import app.lorletec.LightingEffectItemViewModel;

import java.util.List;

public interface CustomizedEffectView extends MvpPresenter {

    void applyCustomizedEffect(DeviceContext context, CustomizedEffect effect, boolean forcefulAction);

    void loadCustomizedEffects(List<LightingEffectItemViewModel> effects, DeviceContext rootContext,
                               boolean turnOnGroup, LightingEffectList existingEffectList);

    abstract class DefaultImpls {
        // Default-argument bridge: bit 4 of the mask means forcefulAction was omitted.
        public static void applyCustomizedEffect(CustomizedEffectView customizedEffectView, DeviceContext deviceContext, CustomizedEffect preset, boolean forcefulAction, int defaultsMask, Object superCallTarget) {
            // A non-null super-call target always throws before anything is forwarded.
            if (superCallTarget != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applyCustomizedEffect");
            }
            // A mask of 4, or any mask with that bit set, forwards false whatever forcefulAction
            // holds; a mask of 0 keeps the caller's value.
            if ((defaultsMask & 4) != 0) {
                forcefulAction = false;
            }
            customizedEffectView.applyCustomizedEffect(deviceContext, preset, forcefulAction);
        }
    }
}
