package com.jaltatia.libtapoiotnetwork.bean.velderix.params;

import java.util.Arrays;
import java.util.Objects;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LightingEffectData that = (LightingEffectData) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(type, that.type)
                && Objects.equals(enable, that.enable) && Objects.equals(custom, that.custom)
                && Arrays.deepEquals(display_colors, that.display_colors) && Arrays.deepEquals(sequence, that.sequence)
                && Arrays.equals(segments, that.segments);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(id, name, type, enable, custom);
        result = 31 * result + Arrays.deepHashCode(display_colors);
        result = 31 * result + Arrays.deepHashCode(sequence);
        result = 31 * result + Arrays.hashCode(segments);
        return result;
    }
}
