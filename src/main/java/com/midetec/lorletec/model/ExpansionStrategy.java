package com.midetec.lorletec.model;

/**
 * How an effect's segments are fitted to a strip longer than the effect: repeated or stretched.
 */
public enum ExpansionStrategy {
    REPEAT,
    STRETCH
}
