/*
 * Static accessibility helpers: one asks the system AccessibilityManager whether touch exploration
 * is on, and the other searches a NodeInfo list for a node that covers another node and has the
 * same text.
 */
package accessibility2;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AccessibilityUtils {

    public static boolean isTouchExplorationEnabled(Context context) {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean accessibilityEnabled = accessibilityManager.isEnabled();
        // Touch exploration counts only while accessibility as a whole is enabled.
        return accessibilityEnabled && accessibilityManager
                .isTouchExplorationEnabled();
    }

    private static final AtomicInteger nextId = new AtomicInteger(0);

    public static boolean containsNode(List<NodeInfo> nodeInfoList, NodeInfo nodeInfo) {
        for (NodeInfo node : nodeInfoList) {
            // The first node whose bounds equal or contain the target's, and whose text is equal,
            // ends the scan with true; an empty list gives false.
            if ((node.getBounds().equals(nodeInfo.getBounds()) || node.getBounds().contains(nodeInfo.getBounds())) && node.getText().equals(nodeInfo.getText())) {
                return true;
            }
        }
        return false;
    }


}
