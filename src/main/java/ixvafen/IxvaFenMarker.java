package ixvafen;

/**
 * Holds a constant string field set up through a static helper method.
 */
public interface IxvaFenMarker {
    /**
     * The value comes from initMarker at interface initialization, so it is fixed at "b".
     */
    public static final String marker = initMarker();

    static String initMarker() {
        return "b";
    }
}
