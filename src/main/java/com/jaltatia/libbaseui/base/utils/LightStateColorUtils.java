package com.jaltatia.libbaseui.base.utils;

import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libwidgetui.bulbwidget.kasaapirepo.ColorDisplayUtils;
import com.midetec.iot.devices.common.LightState;

/**
 * Colour that stands for a newer-generation bulb's light state, worked out as for a colour bulb's light state.
 */
public class LightStateColorUtils {

    public static int getDisplayColor(LightStateBean bean) {
        LightState state = new LightState();
        state.setHue(bean.getHue());
        state.setSaturation(bean.getSaturation());
        state.setBrightness(bean.getBrightness());
        state.setColorTemperature(bean.getColorTemp());
        return ColorDisplayUtils.getDisplayColor(state, true);
    }
}
