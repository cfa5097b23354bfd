/*
 * Device states; the only state defined here is a wiring issue.
 */
package com.jaltatia.hellotp.shared;

public enum DeviceState {
    WIRING_ISSUE,
}
