package com.jaltatia.libtapoiotnetwork.bean.colorbulb;

import java.io.Serializable;

/**
 * Auto light setting of a bulb: whether it is on, and its mode (such as light_track).
 */
public class AutoLightBean implements Serializable {
    private Boolean enable;
    private String mode;

    public AutoLightBean(Boolean enable, String mode) {
        this.enable = enable;
        this.mode = mode;
    }
}
