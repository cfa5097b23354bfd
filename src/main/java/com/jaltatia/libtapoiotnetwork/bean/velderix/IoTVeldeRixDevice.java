package com.jaltatia.libtapoiotnetwork.bean.velderix;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;

/** A VeldeRix (light strip) bulb: the bulb state plus its lighting effect and music rhythm switch. */
public class IoTVeldeRixDevice extends IoTBulbDevice {
    @SerializedName("lighting_effect")
    private LightingEffectData lightingEffect;
    @SerializedName("music_rhythm_enable")
    private boolean musicRhythmEnable;

    public boolean isLightingEffectEnabled() {
        return lightingEffect != null && lightingEffect.enable != null && lightingEffect.enable == 1;
    }

    public void setMusicRhythmEnable(boolean musicRhythmEnable) {
        this.musicRhythmEnable = musicRhythmEnable;
    }
}
