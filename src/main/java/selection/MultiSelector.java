/*
 * Records which list positions are selected and shows that on the row holders bound to them. Every
 * change to a position's flag, and every binding of a holder, re-applies the activated look to the
 * holder at that position. A holder is activated only while selection mode is on and its position
 * is selected.
 */
package selection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the selected positions of a list and shows them on the bound row holders.
 */
public class MultiSelector {

    private final SparseBooleanArray selections = new SparseBooleanArray();
    private final SparseArray<WeakReference<SelectableHolder>> holders = new SparseArray<>();
    private boolean selectable;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isSelected(int position, long id) {
        // Only the position is looked up; the id is not used.
        return selections.get(position);
    }

    public void setSelected(int position, long id, boolean selected) {
        selections.put(position, selected);
        refreshHolder(position);
    }

    public void clearSelections() {
        selections.clear();
        for (int i = 0; i < holders.size(); i++) {
            refreshHolder(holders.keyAt(i));
        }
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            // Deselecting stores false instead of removing the key. So after selecting and then
            // deselecting 3, key 3 stays in the map but is skipped here.
            if (selections.valueAt(i)) {
                positions.add(selections.keyAt(i));
            }
        }
        return positions;
    }

    public void bindHolder(SelectableHolder holder, int position) {
        // Unbinds this holder from any earlier position, since a reused holder moves to a new one.
        // Walking backwards keeps the indexes valid across removeAt.
        for (int i = holders.size() - 1; i >= 0; i--) {
            if (holders.valueAt(i).get() == holder) {
                holders.removeAt(i);
            }
        }
        holders.put(position, new WeakReference<>(holder));
        refreshHolder(position);
    }

    public void setHolderSelected(SelectableHolder holder, boolean selected) {
        holder.setSelected(selected);
    }

    private void refreshHolder(int position) {
        WeakReference<SelectableHolder> ref = holders.get(position);
        SelectableHolder holder = ref == null ? null : ref.get();
        if (holder != null) {
            holder.setActivated(selectable && isSelected(position, 0));
        }
    }
}
