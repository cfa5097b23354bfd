package com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff;

/**
 * Which fade a gentle duration screen edits: the fade in when turning on or the fade out when
 * turning off.
 */
public enum EnumGentleOnOff {
    GENTLE_ON,
    GENTLE_OFF
}
