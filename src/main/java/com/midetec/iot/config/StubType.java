/*
 * The constants are lowercase, so a name-based lookup needs the exact lowercase text.
 */
package com.midetec.iot.config;

public enum StubType {
    local,remote,none
}
