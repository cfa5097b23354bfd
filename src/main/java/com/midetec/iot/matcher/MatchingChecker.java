package com.midetec.iot.matcher;

import com.midetec.iot.ServiceContext;

import java.util.Map;

/**
 * Checks a service context against the matchers held in a data store.
 */
public interface MatchingChecker<S extends ServiceContext> {

    /**
     * Checks the context against the matcher stored under the given key in the data store.
     */
    boolean matches(S servicectxt, String key, Map<String, Matcher> dataStore);

}
