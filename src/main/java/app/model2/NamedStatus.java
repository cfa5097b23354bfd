/*
 * Status with value 0, so isDefault is true, plus an optional text label.
 */
package app.model2;

public class NamedStatus extends Status {

    private String label;

    public NamedStatus() {
        setValue(0);
    }

    public String getLabel() {
        return label;
    }

    public NamedStatus(String label) {
        // Delegates to the no-argument constructor so value is set to 0 before the label.
        this();
        this.label = label;
    }
}
