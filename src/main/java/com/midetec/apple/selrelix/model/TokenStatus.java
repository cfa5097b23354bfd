/*
 * Declares three token states; declaration order fixes their ordinal() values.
 */
package com.midetec.apple.selrelix.model;

public enum TokenStatus {
    USED,
    INPROGRESS,
    UNUSED;

}
