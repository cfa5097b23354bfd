/*
 * Pairs an enabled flag with an owned item list.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class ToggleList {
    private boolean enabled;
    private List items = new ArrayList();

    /**
     * Returns the live list, so callers can change it directly.
     */
    public List getItems() {
        return this.items;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * Replaces the contents of the owned list rather than keeping the argument itself.
     */
    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
    }

    /**
     * Equal when the flags match and the lists hold equal elements in the same order.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ToggleList) {
            ToggleList toggleList = (ToggleList) obj;
            if (toggleList.enabled == this.enabled && toggleList.items.equals(this.items)) {
                return true;
            }
        }
        return false;
    }
}
