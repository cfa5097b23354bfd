/*
 * Declares reads of predefined effect templates, each completing through a Continuation: list all,
 * fetch one by id under a cache policy, or list under a policy.
 */
package com.jaltatia.hellotp.data.lorletec.predefined.template;

import com.jaltatia.hellotp.util.cache.CachePolicy;

import kotlin.coroutines.Continuation;

import app.scope.CoroutineScopeAware;

public interface PredefinedTemplateRepository extends CoroutineScopeAware {
    Object listAllTemplates(Continuation $completion);

    Object getTemplate(String templateId, CachePolicy.Type policyType, Continuation $completion);

    Object listTemplates(CachePolicy.Type policyType, Continuation $completion);
}
