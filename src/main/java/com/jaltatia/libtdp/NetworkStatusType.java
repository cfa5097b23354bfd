/*
 * Three network connectivity states, each storing its own name as text.
 */
package com.jaltatia.libtdp;

public enum NetworkStatusType
{
    AVAILABLE("AVAILABLE"),
    LOSING("LOSING"),
    LOST("LOST");

    private final String value;

    private NetworkStatusType(String s) {
        this.value = s;
    }

}
