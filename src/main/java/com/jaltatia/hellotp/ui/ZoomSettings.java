/*
 * Holds a zoom scale and the horizontal and vertical pan as fractions of the largest pan at that
 * scale, exposed through getters only, so a zoom can be reapplied at another size; Serializable
 * for storage in a Bundle.
 */
package com.jaltatia.hellotp.ui;

import java.io.Serializable;

public class ZoomSettings implements Serializable {
    private float scale;
    private float translateXRatio;
    private float translateYRatio;

    public ZoomSettings(float scale, float translateXRatio, float translateYRatio){
        this.scale = scale;
        this.translateXRatio = translateXRatio;
        this.translateYRatio = translateYRatio;
    }

    public float getScale() {
        return scale;
    }

    public float getTranslateXRatio() {
        return translateXRatio;
    }

    public float getTranslateYRatio() {
        return translateYRatio;
    }
}
