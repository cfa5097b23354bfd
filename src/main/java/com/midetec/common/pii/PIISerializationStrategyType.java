/*
 * Names the ways a PII value can be serialized: masked, excluded or encrypted.
 */
package com.midetec.common.pii;

public enum PIISerializationStrategyType {
    MASK,
    MASK_BUT_FIRST_2,
    MASK_BUT_FIRST_2_AND_LAST_2,
    EXCLUDE,
    ENCRYPT
}
