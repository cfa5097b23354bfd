/*
 * Loads a lighting effect by name as a list of strings and saves an effect under a preset key,
 * both suspend-style; the save resumes with a string. LightingEffectEditorDefaults lets callers
 * leave the effect name out.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit;

import java.util.List;
import app.coroutine.CoroutineResultListener;

import kotlin.coroutines.Continuation;

public interface LightingEffectEditor extends CoroutineResultListener {
    Object loadLightingEffect(String effectName, Continuation<? super List<String>> continuation);

    Object saveLightingEffect(String effectName, String presetKey, Continuation<? super String> continuation);

    // Applies the default argument (no effect name) when bit 1 of the mask is set.
    abstract class LightingEffectEditorDefaults {
        public static Object saveWithDefaults(LightingEffectEditor lightingEffectEditor, String effectName, String presetKey, final Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            // Bit 1 nulls effectName: i = 1 saves with a null name, while i = 0 keeps the one
            // given.
            if ((i & 1) != 0) {
                effectName = null;
            }
            return lightingEffectEditor.saveLightingEffect(effectName, presetKey, continuation);
        }
    }
}
