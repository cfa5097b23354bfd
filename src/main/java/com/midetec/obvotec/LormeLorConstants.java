/*
 * Holds fixed values for rules: the allowed condition and action types, a default retry count and
 * a default cooldown.
 */
package com.midetec.obvotec;

import com.midetec.obvotec.model.actions.RuleActionType;
import com.midetec.obvotec.model.conditions.RuleConditionType;

import java.util.Arrays;
import java.util.List;

public class LormeLorConstants {

    /**
     * Raw List, so its elements are untyped.
     */
    public static final List conditionTypes = Arrays.asList( RuleConditionType.all, RuleConditionType.any);
    public static final List actionTypes = Arrays.asList( RuleActionType.seq, RuleActionType.fork );
    public static final Long defaultRetries = 3l;
    public static final Integer defaultCooldownPeriod = 10; //10 secs

}
