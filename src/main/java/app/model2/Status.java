/*
 * Base for integer-coded states, where 0 counts as the default. Subclasses fix the starting value
 * in their constructors.
 */
package app.model2;

public class Status {

    private int value;

    public int getValue() {
        return value;
    }

    public boolean isDefault() {
        return value == 0;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
