/*
 * Interface extending MvpPresenter with three calls keyed by effect id or name, plus a static
 * helper that supplies a default argument to loadEffect.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface DeleteEffectView extends MvpPresenter {

    void loadEffect(String effectId, String replacementName);

    void showReplacementChoice(String effectId, String effectName);

    void showEffectDeleted(String effectName);

    abstract class DefaultImpls {
        /** Calls {@link #loadEffect} with a null replacement name when bit 2 of the mask is set. */
        public static void loadEffectWithDefaults(DeleteEffectView view, String effectId, String replacementName,
                int mask, Object superCall) {
            // A non-null superCall is refused, so the helper can only dispatch to the given view's
            // own loadEffect.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadEffect");
            }
            // Mask 2 or 3 passes null, while mask 0 or 1 passes replacementName unchanged.
            view.loadEffect(effectId, (mask & 2) != 0 ? null : replacementName);
        }
    }
}
