/*
 * Mutable holder of a settings item's label and its enabled, checked and visible flags; only
 * checked and visible can change after construction.
 */
package app.settings.model;

public class ItemState {
    private String label;
    private boolean enabled;
    private boolean checked;
    private boolean visible;

    public ItemState(String label, boolean visible) {
        this.label = label;
        this.visible = visible;
    }

    /**
     * This form leaves label null and forces visible false, while the other constructor leaves
     * enabled false. Checked starts false in both.
     */
    public ItemState(boolean enabled) {
        this.enabled = enabled;
        this.visible = false;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
