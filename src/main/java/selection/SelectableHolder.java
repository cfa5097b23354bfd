package selection;

/**
 * A list row whose selected and activated look a selector sets.
 */
public interface SelectableHolder {

    void setSelected(boolean selected);

    void setActivated(boolean activated);
}
