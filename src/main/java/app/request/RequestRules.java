package app.request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The queueing rules IoTClient applies to the requests it holds, keyed by request method (the
 * queue's title). Only the keys are looked up; a method missing from a map takes no part in that
 * rule. The tree names no method for any rule, so none is listed yet: every request is queued as it
 * comes.
 */
public final class RequestRules {

    /**
     * Methods exclusive by title: a new one cancels every queued request of the same method.
     */
    public static final Map<String, String> keyedMethods = Collections.unmodifiableMap(new HashMap<>());

    /**
     * Pairs keyed as the later method followed by the earlier one: a queued request of the earlier
     * method gives way to the later one, or holds back a keyed later one.
     */
    public static final Map<String, String> conflictingPairs = Collections.unmodifiableMap(new HashMap<>());

    /**
     * Methods that replace a queued request of the same method sent with the same subtitle.
     */
    public static final Map<String, String> paramMatchedMethods = Collections.unmodifiableMap(new HashMap<>());

    private RequestRules() {
    }
}
