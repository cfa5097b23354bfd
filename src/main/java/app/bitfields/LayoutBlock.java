/*
 * Holds five layout measurements as non-negative integers clipped by masks in setters and getters:
 * width 12 bits (0..4095), height 13 (0..8191), layer 3 (0..7), spacing 4 (0..15) and margin 8
 * (0..255).
 */
package app.bitfields;

public class LayoutBlock {
    private int margin;
    private int layer;
    private int height;
    private int spacing;
    private int width;

    public int getWidth() {
        return (this.width & ((1 << 12)-1));
    }

    public int getHeight() {
        return (this.height & ((1 << 13)-1));
    }

    public int getLayer() {
        return (this.layer & ((1 << 3)-1));
    }

    public int getSpacing() {
        return (this.spacing & ((1 << 4)-1));
    }

    public int getMargin() {
        return (this.margin & ((1 << 8)-1));
    }

    public void setWidth(int v) {
        // Negative input wraps rather than clamping, so setWidth(-1) stores 4095 and
        // setWidth(4096) stores 0.
        this.width = v & ((1 << 12)-1);
    }

    public void setHeight(int v) {
        this.height = v & ((1 << 13)-1);
    }

    public void setLayer(int v) {
        this.layer = v & ((1 << 3)-1);
    }

    public void setSpacing(int v) {
        this.spacing = v & ((1 << 4)-1);
    }

    public void setMargin(int v) {
        this.margin = v & ((1 << 8)-1);
    }

}
