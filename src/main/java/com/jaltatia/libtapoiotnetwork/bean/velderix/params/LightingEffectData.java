package com.jaltatia.libtapoiotnetwork.bean.velderix.params;

/**
 * Lighting effect of a light strip as the device reports it: which effect, whether it is on, its
 * colours ([hue, saturation, brightness] each) and, for a static effect, its segment boundaries.
 */
public class LightingEffectData {
    public String id;
    public String name;
    public String type;
    public Integer enable;
    public Integer custom;
    public Integer[][] display_colors;
    public Integer[][] sequence;
    public int[] segments;
}
