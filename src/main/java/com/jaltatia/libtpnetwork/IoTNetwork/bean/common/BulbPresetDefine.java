package com.jaltatia.libtpnetwork.IoTNetwork.bean.common;

/** Presets a bulb shows before its own presets are set. */
public class BulbPresetDefine {

    public static final Integer[] DEFAULT_BRIGHTNESS_PRESETS = {1, 25, 50, 75, 100};
}
