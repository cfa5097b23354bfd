/*
 * Value kinds: phone RSSI, phone signal, or device signal.
 */
package com.jaltatia.hellotp.shared;

public enum ValueEnum {
    RSSI_PHONE,
    SIGNAL_PHONE,
    SIGNAL_DEVICE,
}
