/*
 * Masking strategy holding first and last counts; each getter passes 0 to Utils.get as the
 * fallback for an unset field.
 */
package com.midetec.common.pii;

import com.midetec.common.utils.Utils;

public class MaskSerializationStrategy implements PIISerializationStrategy {

    private Integer first;
    private Integer last;

    public Integer getFirst() {
        return Utils.get(first, 0);
    }

    public Integer getLast() {
        return Utils.get(last, 0);
    }

    public static final class MaskSerializationStrategyBuilder {
    }
}
