package com.jaltatia.libbaseui.base.utils;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;
import com.jaltatia.libwidgetui.bulbwidget.kasaapirepo.ColorDisplayUtils;
import com.midetec.iot.devices.common.LightState;

/** Tint colour of a rule's desired light state, worked out as for a colour bulb's light state. */
public class TintColorUtils {

    public static int getTintColor(DesiredStatesBean states) {
        LightState state = new LightState();
        if (states != null) {
            state.setHue(states.getHue());
            state.setSaturation(states.getSaturation());
            state.setBrightness(states.getBrightness());
            state.setColorTemperature(states.getColorTemp());
        }
        return ColorDisplayUtils.getDisplayColor(state, true);
    }
}
