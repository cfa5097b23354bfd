package com.jaltatia.hellotp.ui.shadow;

/**
 * Shadow settings of a ShadowLayout: color, blur radius, offsets and the sides (flags 0x1 left, 0x10 top, 0x100 right, 0x1000 bottom) that show it.
 */
class ShadowProperty {
    private int shadowColor;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int shadowSide;

    /**
     * How far the shadow reaches past the shape: the blur radius plus the larger offset, 0 without blur.
     */
    public int getShadowOffset() {
        return shadowRadius <= 0 ? 0 : Math.max(Math.abs(shadowDx), Math.abs(shadowDy)) + shadowRadius;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
    }

    public int getShadowSide() {
        return shadowSide;
    }

    public void setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
    }
}
