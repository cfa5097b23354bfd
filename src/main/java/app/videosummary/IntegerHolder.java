package app.videosummary;

/**
 * Class to hold an Integer object.
 */
public class IntegerHolder {
    /**
     * Never assigned here, so getValue returns null unless something else sets the field.
     */
    private Integer value;

    public Integer getValue() {
        return value;
    }
}
