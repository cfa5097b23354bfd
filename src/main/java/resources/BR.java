package resources;

/**
 * Data binding variable ids, the numbers the binding classes compare in setVariable.
 */
public class BR {
    public static final int clickListener = 151;
    public static final int h = 163;
    public static final int longClickListener = 153;
    public static final int vm = 198;
    public static final int volumeLevel = 232;
}
