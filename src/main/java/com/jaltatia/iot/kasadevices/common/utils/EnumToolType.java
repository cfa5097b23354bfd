package com.jaltatia.iot.kasadevices.common.utils;

/**
 * The device tools (away mode, ...) a conflict or result message names.
 */
public enum EnumToolType {
    AWAYMODE
}
