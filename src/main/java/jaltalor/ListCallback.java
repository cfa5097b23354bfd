/*
 * Callback that hands a listener the raw list of selected items.
 */
package jaltalor;

import java.util.List;

public interface ListCallback extends RobotCallback {
    void onItemsSelected(List selectedItems);
}
