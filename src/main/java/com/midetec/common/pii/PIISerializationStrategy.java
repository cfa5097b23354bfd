/*
 * Marker interface with no methods, implemented by MaskSerializationStrategy.
 */
package com.midetec.common.pii;

public interface PIISerializationStrategy {
}
