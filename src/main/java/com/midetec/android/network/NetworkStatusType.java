/*
 * Three network status values, each storing its own name as a string.
 */
package com.midetec.android.network;

public enum NetworkStatusType {
    AVAILABLE("AVAILABLE"),
    LOSING("LOSING"),
    LOST("LOST");

    private final String value;

    NetworkStatusType(String value) {
        this.value = value;
    }
}
