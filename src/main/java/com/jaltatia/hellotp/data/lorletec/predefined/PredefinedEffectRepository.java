/*
 * Declares reads of predefined lighting effects, each via Continuation: list all, fetch one by
 * template id and effect id under a cache policy, or list under a policy.
 */
package com.jaltatia.hellotp.data.lorletec.predefined;

import com.jaltatia.hellotp.util.cache.CachePolicy;

import kotlin.coroutines.Continuation;

import app.scope.CoroutineScopeAware;

public interface PredefinedEffectRepository extends CoroutineScopeAware {
    Object listAllPredefinedEffects(Continuation $completion);

    Object getPredefinedEffect(String templateId, String effectId, CachePolicy.Type policyType, Continuation $completion);

    Object listPredefinedEffects(CachePolicy.Type policyType, Continuation $completion);
}
