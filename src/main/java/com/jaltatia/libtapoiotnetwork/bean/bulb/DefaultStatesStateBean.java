/*
 * Light-state bean that can serialize itself to a Gson JsonElement through GsonUtils, with a
 * constructor that copies from a possibly null LightStateBean via the superclass.
 */
package com.jaltatia.libtapoiotnetwork.bean.bulb;

import androidx.annotation.Nullable;

import app.support.GsonUtils;

import com.google.gson.JsonElement;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

public class DefaultStatesStateBean extends LightStateBean {
    public DefaultStatesStateBean() {

    }

    public JsonElement toJsonTree(){
        return GsonUtils.toJsonTree(this);
    }

    public DefaultStatesStateBean(@Nullable LightStateBean lightStateBean) {
        super(lightStateBean);
    }
}
