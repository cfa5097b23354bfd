package com.jaltatia.libtpnetwork.IoTNetwork.bean.common;

import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

/** Presets a bulb shows before its own presets are set. */
public class BulbPresetDefine {

    public static final Integer[] DEFAULT_BRIGHTNESS_PRESETS = {1, 25, 50, 75, 100};

    /** The brightness presets as light states that set the brightness only. */
    public static final LightStateBean[] DEFAULT_LIGHT_STATE_PRESETS = {
            new LightStateBean(null, null, null, 1),
            new LightStateBean(null, null, null, 25),
            new LightStateBean(null, null, null, 50),
            new LightStateBean(null, null, null, 75),
            new LightStateBean(null, null, null, 100)
    };
}
