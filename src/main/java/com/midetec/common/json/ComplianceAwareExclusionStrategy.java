/*
 * Decides, for Gson, which fields to leave out of serialized output; no whole class is ever
 * skipped. A ComplianceIgnore annotation on the field decides first. Without one, a field named
 * "id" is kept unless it is declared long. Any other field is looked up case-insensitively in a
 * small per-instance table.
 */
package com.midetec.common.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.midetec.common.compliance.ComplianceIgnore;

import java.util.HashMap;
import java.util.Map;

public class ComplianceAwareExclusionStrategy implements ExclusionStrategy
{
    private Map<String, Boolean> EXCLUDE = new HashMap<String, Boolean>();

    public ComplianceAwareExclusionStrategy()
    {
        init();
    }

    private void init() {
        EXCLUDE.put("id".toLowerCase(), true);
        EXCLUDE.put("accountId".toLowerCase(), true);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz)
    {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f)
    {
        ComplianceIgnore complianceIgnore = f.getAnnotation(ComplianceIgnore.class);
        if(complianceIgnore != null)
        {
            // The annotation value wins in both directions: ignore=false keeps even an accountId
            // or long id field.
            return complianceIgnore.ignore();
        }

        // a field named "id" is only excluded when it is declared as long
        if("id".equalsIgnoreCase(f.getName()) && f.getDeclaredClass() != long.class)
        {
            return false;
        }
        // Names are lower-cased before lookup, so accountId and ACCOUNTID are both excluded
        // whatever their type, while a long id reaches here and is excluded too.
        Boolean exclude = EXCLUDE.get(f.getName().toLowerCase());
        if(exclude != null)
        {
            return exclude;
        }
        return false;
    }
}
