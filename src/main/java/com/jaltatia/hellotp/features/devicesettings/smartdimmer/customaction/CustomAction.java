/*
 * Lists the two button gestures that a dimmer's custom action can be set for.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.customaction;

public enum CustomAction {
    DOUBLE_TAP, LONG_PRESS;
}
