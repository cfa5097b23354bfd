/*
 * Reports availability as a constant true, with no check or state behind it.
 */
package app.util8;

public class Availability {

    public static boolean isAvailable() {
        return true;
    }
}
