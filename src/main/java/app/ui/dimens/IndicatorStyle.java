/*
 * Mutable settings for an indicator: colors, radius, gap, margin, size, count, shadow insets and
 * visibility. Setters return this, so calls can be chained. Several defaults are pixel values
 * taken from DimensionDefaults, and the shadow is built only when first read.
 */
package app.ui.dimens;

public class IndicatorStyle {
    private int color = DimensionDefaults.paddingRight;
    private int strokeColor = DimensionDefaults.paddingTop;
    /**
     * ARGB ints: both defaults have the alpha byte 0x88, which is 136 out of 255.
     */
    private int shadowColor = 0x88ffffff;
    private int fillColor = 0x88000000;
    private int radius = DimensionDefaults.paddingLeft;
    private int gap = DimensionDefaults.ringWidth;
    private int margin = DimensionDefaults.strokeWidth;

    /**
     * Backs getWidth and setWidth.
     */
    private int weight;
    private int height;
    private int count = 1;

    private ShadowStyle shadow;
    private boolean visible = true;

    /**
     * Inset sizes for the four sides. The no-argument form uses DimensionDefaults.paddingBottom on
     * every side, and the one-argument form repeats its value four times.
     */
    public static class ShadowStyle {
        public int left, top, right, bottom;

        public ShadowStyle() {
            this(DimensionDefaults.paddingBottom);
        }

        public ShadowStyle(int padding) {
            this(padding, padding, padding, padding);
        }

        public ShadowStyle(int l, int t, int r, int b) {
            this.left = l;
            this.top = t;
            this.right = r;
            this.bottom = b;
        }
    }

    public int getHeight() {
        return height;
    }

    public int getCount() {
        return count;
    }

    public int getWidth() {
        return weight;
    }

    public int getColor() {
        return color;
    }

    /**
     * Never returns null: after setShadow(null), the next call installs a fresh default.
     */
    public ShadowStyle getShadow() {
        if (shadow == null) {
            setShadow(new ShadowStyle());
        }
        return shadow;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isVisible() {
        return visible;
    }

    public IndicatorStyle setVisible(boolean isVisible) {
        this.visible = isVisible;
        return this;
    }

    public IndicatorStyle setHeight(int height) {
        this.height = height;
        return this;
    }

    public IndicatorStyle setCount(int count) {
        this.count = count;
        return this;
    }

    public IndicatorStyle setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public IndicatorStyle setWidth(int width) {
        this.weight = width;
        return this;
    }

    public IndicatorStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorStyle setShadow(ShadowStyle shadow) {
        this.shadow = shadow;
        return this;
    }

    public IndicatorStyle setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public IndicatorStyle setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorStyle setGap(int gap) {
        this.gap = gap;
        return this;
    }

    public IndicatorStyle setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public IndicatorStyle setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }
}
