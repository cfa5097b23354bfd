/*
 * Pairs a list of items with a selectable flag.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择结果
 */
public class SelectionResult {
    private List items = new ArrayList<>();

    private boolean selectable;

    /**
     * Copies the given elements into its own list, so later changes to the argument do not show
     * here. A null items throws NullPointerException from addAll.
     */
    public SelectionResult(List items, boolean selectable) {
        this.items.clear();
        this.items.addAll(items);
        this.selectable = selectable;
    }

    /**
     * Returns the internal list itself, so callers' changes alter this result.
     */
    public List getItems() {
        return items;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
