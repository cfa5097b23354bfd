package com.midetec.iot.matcher;

import com.midetec.iot.ServiceContext;

/**
 * Checks a service context against a matching condition.
 */
public interface Matcher<S extends ServiceContext> {

    /**
     * Returns true when the given context meets this matcher's condition.
     */
    boolean matches(S inputSource);

}
