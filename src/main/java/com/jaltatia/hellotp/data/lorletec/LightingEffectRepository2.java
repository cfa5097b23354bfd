/*
 * Declares one repository over lighting effects, both customized and predefined, and over
 * predefined templates. It covers listing, fetching single items under a cache policy, and saving
 * or updating customized effects. Every method takes a Continuation and returns Object: in the
 * coroutine convention that value is either the result or a suspension marker, and the result
 * reaches $completion. DefaultArgs fills an omitted cache policy with CACHE_FIRST and an omitted
 * list scope with null, then forwards to the repository.
 */
package com.jaltatia.hellotp.data.lorletec;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;
import com.midetec.lorletec.model.CustomizedEffect;
import com.midetec.lorletec.model.PredefinedEffect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.scope.CoroutineScopeAware;

import app.lighting.LightingEffectList;

public interface LightingEffectRepository2 extends CoroutineScopeAware {
    /**
     * Completes with Unit, so it hands no list back to the caller.
     */
    Object listAllEffects(Continuation<? super Unit> $completion);

    /**
     * Completes with a PredefinedEffectTemplate for the given effect id and policy.
     */
    Object getCustomizedEffect(String effectId, CachePolicy.Type policyType, Continuation<? super PredefinedEffectTemplate> $completion);

    /**
     * Takes no cache policy and completes with an IOTResponse, not a parsed PredefinedEffect.
     */
    Object getPredefinedEffect(String effectId, Continuation<? super IOTResponse<?>> $completion);

    /**
     * Per the annotations every argument must be non-null, while the returned Object may be null.
     */
    @Nullable
    Object getCustomized(@NotNull String effectId, @NotNull CachePolicy.Type policyType, @NotNull Continuation<? super CustomizedEffect> $completion);

    /**
     * templateId and effectId address the effect together; effectId carries no nullness annotation
     * and is forwarded as given.
     */
    @Nullable
    Object getPredefined(@NotNull String templateId, String effectId, @NotNull CachePolicy.Type policyType, @NotNull Continuation<? super PredefinedEffect> $completion);

    /**
     * A null scope is accepted, and DefaultArgs passes null when the caller leaves it out.
     */
    Object listCustomized(@NotNull CachePolicy.Type policyType, @Nullable LightingEffectList scope, @NotNull Continuation<? super List<CustomizedEffect>> $completion);

    Object listPredefinedTemplates(CachePolicy.Type policyType, Continuation<? super List<PredefinedEffectTemplate>> $completion);

    Object listPredefined(CachePolicy.Type policyType, Continuation<? super List<PredefinedEffect>> $completion);

    /**
     * Save and update both complete with the IOTResponse returned for the write.
     */
    Object saveCustomizedEffect(@NotNull CustomizedEffect customizedEffect, @NotNull Continuation<? super IOTResponse<? extends Response>> $completion);

    Object updateCustomizedEffect(@NotNull CustomizedEffect customizedEffect, @NotNull Continuation<? super IOTResponse<? extends Response>> $completion);

    /**
     * Static forwarders that fill omitted arguments. Each set bit in mask marks one omitted
     * parameter, counted after the repository: value 1 for the first, 2 for the second, 4 for the
     * third.
     */
    abstract class DefaultArgs {
        public static Object listPredefined(LightingEffectRepository2 repository, CachePolicy.Type policyType, Continuation completionBlock, int mask, Object object) {
            // Any non-null trailing object throws UnsupportedOperationException without calling
            // the repository.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listPredefined");
            } else {
                if ((mask & 1) != 0) {
                    policyType = CachePolicy.Type.CACHE_FIRST;
                }
                return repository.listPredefined(policyType, completionBlock);
            }
        }

        public static Object listCustomized(LightingEffectRepository2 repository, @NotNull CachePolicy.Type policyType, LightingEffectList scope, @NotNull Continuation completionBlock, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listCustomized");
            } else {
                // Example: mask 3 sets both bits, so the call forwards CACHE_FIRST and a null
                // scope whatever was passed. Mask 2 keeps the given policy and only nulls the
                // scope.
                if ((mask & 1) != 0) {
                    policyType = CachePolicy.Type.CACHE_FIRST;
                }
                if ((mask & 2) != 0) {
                    scope = null;
                }
                return repository.listCustomized(policyType, scope, completionBlock);
            }
        }

        public static Object getPredefined(LightingEffectRepository2 repository, String templateId, String effectId, CachePolicy.Type policyType, @NonNull Continuation completionBlock, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPredefined");
            } else {
                // Bit value 4 is the third parameter, policyType. templateId (1) and effectId (2)
                // get no default, so those bits are ignored and the ids pass through unchanged.
                if ((mask & 4) != 0) {
                    policyType = CachePolicy.Type.CACHE_FIRST;
                }
                return repository.getPredefined(templateId, effectId, policyType, completionBlock);
            }
        }

        public static Object getCustomized(LightingEffectRepository2 repository, String effectId, CachePolicy.Type policyType, @NonNull Continuation completionBlock, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustomized");
            } else {
                // policyType is the second parameter, hence bit value 2; bit 1 for effectId is
                // never read.
                if ((mask & 2) != 0) {
                    policyType = CachePolicy.Type.CACHE_FIRST;
                }
                return repository.getCustomized(effectId, policyType, completionBlock);
            }
        }
    }
}
