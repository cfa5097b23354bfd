package com.jaltatia.iot.kasadevices.common.utils;

/**
 * The device tools (away mode, timer) a conflict or result message names.
 */
public enum EnumToolType {
    AWAYMODE,
    TIMER
}
