/*
 * Keeps at most one position selected by clearing every other selected position before a new one
 * is selected.
 */
package selection;

/**
 * Selector that keeps at most one position selected.
 */
public class SingleSelector extends MultiSelector {

    @Override
    public void setSelected(int position, long id, boolean selected) {
        if (selected) {
            for (Integer selectedPosition : getSelectedPositions()) {
                if (selectedPosition != position) {
                    // Calls the base method so that this override is not entered again.
                    super.setSelected(selectedPosition, 0, false);
                }
            }
        }
        super.setSelected(position, id, selected);
    }
}
