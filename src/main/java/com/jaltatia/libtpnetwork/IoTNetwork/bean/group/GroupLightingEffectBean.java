package com.jaltatia.libtpnetwork.IoTNetwork.bean.group;

import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;

/**
 * A lighting effect to set on all devices of a group: the effect as the devices take it and the
 * light state that goes with it.
 */
public class GroupLightingEffectBean {

    private final LightingEffectData data;
    private final LightStateBean params;

    public GroupLightingEffectBean(LightingEffectData data, LightStateBean params) {
        this.data = data;
        this.params = params;
    }

    public LightingEffectData getData() {
        return data;
    }

    public LightStateBean getParams() {
        return params;
    }
}
