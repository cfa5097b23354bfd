/*
 * Declares create, read, update, delete and list operations for customized lighting effects. Each
 * takes a Continuation and returns either its result or a suspension marker.
 * DefaultArgs.listCustomized fills an omitted cache policy with CACHE_FIRST and an omitted scope
 * with null before forwarding.
 */
package com.jaltatia.hellotp.data.lorletec.custom;

import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.midetec.lorletec.model.CustomizedEffect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.scope.CoroutineScopeAware;

import app.lighting.LightingEffectList;

public interface CustomizedEffectRepository extends CoroutineScopeAware {
    Object saveCustomizedEffect(CustomizedEffect customizedEffect, Continuation $completion);

    Object deleteCustomizedEffect(String effectId, Continuation $completion);

    Object updateCustomizedEffect(CustomizedEffect customizedEffect, Continuation $completion);

    Object listAllCustomizedEffects(Continuation $completion);

    Object getCustomizedEffect(String effectId, CachePolicy.Type policyType, Continuation $completion);

    /**
     * A null scope is accepted, and the returned Object may be null per its annotation.
     */
    @Nullable
    Object listCustomized(@NotNull CachePolicy.Type policyType, @Nullable LightingEffectList scope, @NotNull Continuation $completion);

    abstract class DefaultArgs {
        public static Object listCustomized(CustomizedEffectRepository repository, @NotNull CachePolicy.Type policyType, LightingEffectList scope, @NotNull Continuation completionBlock, int mask, Object object) {
            // Throws for any non-null trailing object, without calling the repository.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listCustomized");
            } else {
                // Bit 1 stands for policyType and bit 2 for scope. Mask 3 replaces both, while
                // mask 0 forwards the arguments untouched.
                if ((mask & 1) != 0) {
                    policyType = CachePolicy.Type.CACHE_FIRST;
                }
                if ((mask & 2) != 0) {
                    scope = null;
                }
                return repository.listCustomized(policyType, scope, completionBlock);
            }
        }
    }
}
