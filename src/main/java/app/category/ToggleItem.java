/*
 * Mutable label plus on/off flag. The no-argument constructor leaves the label null and the flag
 * false until the setters run.
 */
package app.category;

public class ToggleItem {
    private String label;
    private boolean isEnabled;

    public ToggleItem()
    {

    }
    public  ToggleItem(String label, boolean isEnabled)
    {
        this.label=label;
        this.isEnabled=isEnabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
