package color;

/** A colour as a bulb takes it: hue in degrees (0-360), saturation and brightness in percent (0-100). */
public class ColorConverter {

    private final int hue;
    private final int saturation;
    private final int brightness;

    public ColorConverter(int hue, int saturation, int brightness) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
    }

    public int getHue() {
        return hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getBrightness() {
        return brightness;
    }
}
