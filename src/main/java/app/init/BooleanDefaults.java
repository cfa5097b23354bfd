/*
 * Supplies a Boolean default of false.
 */
package app.init;

public class BooleanDefaults {

    public static Boolean defaultFalse() {
        return Boolean.FALSE;
    }
}
