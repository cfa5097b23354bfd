/*
 * Loads predefined effects into item view models and applies a chosen PredefinedEffect to a
 * device. DefaultImpls lets callers omit forcefulAction and forwards to applyPredefinedEffects.
 */
package com.jaltatia.hellotp.features.lorletec.overview.predefined;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.lorletec.model.PredefinedEffect;

import app.lighting.LightingEffectList;
import app.lorletec.LightingEffectItemViewModel;

import java.util.List;

public interface PredefinedEffectView extends MvpPresenter {

    void loadPredefinedEffects(final List<LightingEffectItemViewModel> effects, final DeviceContext rootContext,
                               boolean turnOnGroup, LightingEffectList existingEffectList);

    void applyPredefinedEffects(DeviceContext context, PredefinedEffect effect, boolean forcefulAction);

    abstract class DefaultImpls {
        // Default-argument bridge: bit 4 of the mask means forcefulAction was omitted.
        public static void applyPredefinedEffects(PredefinedEffectView predefinedEffectView, DeviceContext deviceContext, PredefinedEffect effect, boolean forcefulAction, int defaultsMask, Object superCallTarget) {
            // A non-null super-call target always throws, and nothing is forwarded.
            if (superCallTarget != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applyPredefinedEffects");
            } else {
                // A mask of 4, or any mask with that bit set, forwards false whatever
                // forcefulAction holds; a mask of 0 keeps the caller's value.
                if ((defaultsMask & 4) != 0) {
                    forcefulAction = false;
                }

                predefinedEffectView.applyPredefinedEffects(deviceContext, effect, forcefulAction);
            }
        }
    }
}
