package presetitem;

/**
 * One preset slot of the dimmer presets picker: its brightness, its colour and the preset index it stands for.
 */
public class PresetsItemViewModel {
    private final Integer brightness;

    private final Integer color;

    private final Integer index;

    public PresetsItemViewModel(Integer brightness, Integer color, Integer index) {
        this.brightness = brightness;
        this.color = color;
        this.index = index;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getColor() {
        return color;
    }

    public Integer getIndex() {
        return index;
    }
}
