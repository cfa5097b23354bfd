/*
 * Gson exclusion strategy that skips any field carrying the PII annotation, and otherwise any
 * field whose name PIIExclusionKeys matches case-insensitively; whole classes are never skipped.
 */
package com.midetec.common.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.midetec.common.pii.PII;

public class PIIAwareExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        PII pii = f.getAnnotation(PII.class);
        if(pii != null)
        {
            return true;
        }
        return PIIExclusionKeys.contains(f.getName());
    }

}
