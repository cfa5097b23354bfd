package com.jaltatia.libbaseui.base.widget.talkback

import accessibility2.NodeInfo
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper

/**
 * Exposes the parts of a custom view to accessibility services as virtual views, one per [NodeInfo] (bounds in screen coordinates).
 */
open class CustomViewTouchHelper(private val host: View) : ExploreByTouchHelper(host) {

    /** Supplies the content description read for the view. */
    fun interface DescriptionProvider {
        fun getContentDescription(): String?
    }

    val nodes: MutableList<NodeInfo> = mutableListOf()

    fun updateNodes(list: List<NodeInfo>) {
        nodes.clear()
        nodes.addAll(list)
        invalidateRoot()
    }

    /** The node under the point (x, y), given in the host view's coordinates. */
    fun findNodeAt(x: Float, y: Float): NodeInfo? {
        val location = IntArray(2)
        host.getLocationOnScreen(location)
        return nodes.lastOrNull { it.bounds.contains((x + location[0]).toInt(), (y + location[1]).toInt()) }
    }

    fun findNodeById(id: Int): NodeInfo? = nodes.firstOrNull { it.nodeId == id }

    fun sendEventForNode(host: View, node: NodeInfo, eventType: Int): Boolean =
        host.isAttachedToWindow && sendEventForVirtualView(node.nodeId, eventType)

    override fun getVirtualViewAt(x: Float, y: Float): Int = findNodeAt(x, y)?.nodeId ?: INVALID_ID

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        nodes.forEach { virtualViewIds.add(it.nodeId) }
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        val info = findNodeById(virtualViewId)
        node.contentDescription = info?.text ?: ""
        val bounds = Rect(info?.bounds ?: Rect())
        val location = IntArray(2)
        host.getLocationOnScreen(location)
        bounds.offset(-location[0], -location[1])
        // ExploreByTouchHelper requires non-empty parent bounds for every virtual view.
        if (bounds.isEmpty) bounds.set(0, 0, 1, 1)
        @Suppress("DEPRECATION")
        node.setBoundsInParent(bounds)
    }

    override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false
}
