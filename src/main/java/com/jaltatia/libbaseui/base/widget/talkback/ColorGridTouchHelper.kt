/*
 * Maintains virtual button nodes for colour swatches in the inherited nodes collection and marks
 * one of them as selected. Callers add swatches through addColorItem, which keeps one node per
 * index. setSelectedId stores the selection, which is applied when a node is populated.
 * announceColorAt finds the node under a touch point, or falls back to the focused virtual view.
 * It then sends an event for that node and invalidates it, and when touch exploration is on it
 * also speaks the node's colour text through the root view.
 */
package com.jaltatia.libbaseui.base.widget.talkback

import android.graphics.Rect
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import accessibility2.AccessibilityUtils
import accessibility2.NodeInfo
import accessibility2.ValueHolder
import app.resources.StringIds
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace

class ColorGridTouchHelper(private val hostView: View) : CustomViewTouchHelper(hostView) {

    init {
        ViewCompat.setAccessibilityDelegate(hostView, this)
        ViewCompat.setImportantForAccessibility(hostView,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    /**
     * -1 matches no node whose id is a non-negative index, so nothing is selected until
     * setSelectedId is called.
     */
    private var selectedId: Int = -1
    override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.setBoundsInScreen(Rect(0, 0, 0, 0))
        info.setContentDescription(" ")
    }

    override fun onPopulateNodeForVirtualView(
            virtualViewId: Int,
            node: AccessibilityNodeInfoCompat,
    ) {
        super.onPopulateNodeForVirtualView(virtualViewId, node)
        node.setClassName(Button::class.java.name)
        // The selected state is recomputed on each populate, so a change made through
        // setSelectedId shows only for nodes that are populated afterwards.
        node.isSelected = virtualViewId == selectedId
    }

    /**
     * Numbering is one-based, so index 2 yields the colour label joined with "3", followed by the
     * colour description.
     */
    private fun buildItemDescription(
            index: Int,
            colorDesc: String,
    ): String =
            joinStrings(
                    joinWithOptionalSpace(
                            ResourceUtils.getString(StringIds.color),
                            (index + 1).toString(),
                            needsSpace = true
                    ),
                    colorDesc
            )

    fun addColorItem(boundsInScreen: Rect, index: Int, colorDesc: String) {
        val node = NodeInfo(
                index,
                boundsInScreen,
                buildItemDescription(index, colorDesc),
                ValueHolder(colorDesc)
        )
        // If containsNode reports the node already present, nothing changes; otherwise any node
        // with the same index is removed first, so each index appears at most once.
        if (!AccessibilityUtils.containsNode(nodes, node)) {
            val toRemove = nodes.find { it.nodeId == index }
            if (toRemove != null)
                nodes.remove(toRemove)
            nodes.add(node)
        }
    }

    fun announceColorAt(x: Float, y: Float) {
        // Falls back to the currently focused virtual view when nothing lies under the touch point
        (findNodeAt(x, y) ?: findNodeById(accessibilityFocusedVirtualViewId))?.let {
            sendEventForNode(hostView, it, 1)
            invalidateVirtualView(it.nodeId)
            // The extra announcement needs both touch exploration and a non-empty child, which
            // holds the colour description passed to addColorItem.
            if (AccessibilityUtils.isTouchExplorationEnabled(hostView.context) &&
                    it.child?.toString()?.isNotEmpty() == true) {
                hostView.rootView.announceAccessibilityEvent(it.child?.toString() ?: "")
            }
        }
    }

    /**
     * The new id is only read in onPopulateNodeForVirtualView, so it takes effect when nodes are
     * populated again.
     */
    fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
    }
}
