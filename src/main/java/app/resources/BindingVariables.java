/*
 * One binding-variable identifier, limitValue, set to 151 in a static initializer.
 */
package app.resources;

public class BindingVariables {
    public static final int limitValue;

    static {
        limitValue = 151;
    }

}
