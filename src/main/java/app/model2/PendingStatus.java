/*
 * Status fixed at value 1, so isDefault is false. Subclasses must supply its three display
 * strings.
 */
package app.model2;

public abstract class PendingStatus extends Status {

    public PendingStatus() {
        setValue(1);
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getActionLabel();
}
