package com.midetec.apple.selrelix.model;

/**
 * status = PREPARING or READY.
 */
public enum RetrieveTokensStatus {
    /**
     * Declaration order gives the ordinal values, so new constants belong at the end.
     */
    PREPARING,
    READY
}
