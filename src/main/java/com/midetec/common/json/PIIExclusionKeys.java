/*
 * Holds a fixed, case-insensitive set of field names treated as personal or secret data.
 * PIIAwareExclusionStrategy and JsonUtils.cleanJsonWithPII both consult it through contains. Names
 * are stored lower-cased and lookups lower-case the key, so "Email", "email" and "EMAIL" all
 * match. getPiiKeys exposes a read-only list of the same names, built once at class load.
 */
package com.midetec.common.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PIIExclusionKeys
{
    private static Map<String, Boolean> EXCLUSION_KEYS = new HashMap<String, Boolean>();

    private static List<String> PII_KEYS;

    static
    {
        EXCLUSION_KEYS.put("lng".toLowerCase(), true);
        EXCLUSION_KEYS.put("lat".toLowerCase(), true);
        EXCLUSION_KEYS.put("dtk".toLowerCase(), true);
        EXCLUSION_KEYS.put("pdtk".toLowerCase(), true);
        EXCLUSION_KEYS.put("email".toLowerCase(), true);
        EXCLUSION_KEYS.put("token".toLowerCase(), true);
        EXCLUSION_KEYS.put("phone".toLowerCase(), true);
        EXCLUSION_KEYS.put("username".toLowerCase(), true);
        EXCLUSION_KEYS.put("password".toLowerCase(), true);
        EXCLUSION_KEYS.put("newEmail".toLowerCase(), true);

        EXCLUSION_KEYS.put("latitude".toLowerCase(), true);
        EXCLUSION_KEYS.put("longitude".toLowerCase(), true);
        EXCLUSION_KEYS.put("userEmail".toLowerCase(), true);
        EXCLUSION_KEYS.put("boundEmail".toLowerCase(), true);
        EXCLUSION_KEYS.put("ownerEmail".toLowerCase(), true);
        EXCLUSION_KEYS.put("deviceToken".toLowerCase(), true);
        EXCLUSION_KEYS.put("accountToken".toLowerCase(), true);
        EXCLUSION_KEYS.put("refreshToken".toLowerCase(), true);
        EXCLUSION_KEYS.put("clientSecret".toLowerCase(), true);
        EXCLUSION_KEYS.put("cloudUserName".toLowerCase(), true);
        EXCLUSION_KEYS.put("cloudPassword".toLowerCase(), true);
        // Must run after all names are inserted, since it takes a one-time snapshot of the map.
        initPiiKeys();
    }

    public static boolean contains(String key)
    {
        if(key == null)
        {
            return false;
        }
        // For example, "RefreshToken" becomes "refreshtoken" and is found, while a name absent
        // from the map yields false.
        Boolean value = EXCLUSION_KEYS.get(key.toLowerCase());
        if(value == null)
        {
            return false;
        }
        return value.booleanValue();
    }

    public static List<String> getPiiKeys()
    {
        return PII_KEYS;
    }

    private static void initPiiKeys()
    {
        List<String> keys = new ArrayList<String>();
        // Entries come out in HashMap iteration order, not in insertion order, and only
        // true-valued entries are listed.
        for(Map.Entry<String, Boolean> entry : EXCLUSION_KEYS.entrySet())
        {
            if(entry.getValue())
            {
                keys.add(entry.getKey());
            }
        }
        // The returned view rejects modification, so callers that need a mutable list must copy
        // it.
        PII_KEYS = Collections.unmodifiableList(keys);
    }
}
