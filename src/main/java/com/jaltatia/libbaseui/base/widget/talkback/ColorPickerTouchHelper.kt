/*
 * Exposes a custom color picker view to accessibility services as virtual buttons, one per color
 * swatch. Callers register swatches with addVirtualView, then sortVirtualViews numbers them top to
 * bottom, then left to right, and rewrites their spoken text; clearVirtualViews empties the set
 * and re-arms sorting. While no swatches exist the host reads as one button, and once any exist it
 * hides behind them. The announce methods turn hover, touch and focus coordinates into
 * accessibility events and speech for the swatch under the point, falling back to the focused
 * swatch.
 */
package com.jaltatia.libbaseui.base.widget.talkback

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import accessibility2.NodeInfo
import accessibility2.ValueHolder
import accessibility2.AccessibilityUtils
import app.color2.ColorNames
import app.resources.StringIds
import com.jaltatia.libbaseui.base.utils.ResourceUtils.getString
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.jaltatia.libcloud.utils.ConsumableEvent

internal class ColorPickerTouchHelper constructor(private val host: View) : CustomViewTouchHelper(host) {
    private var colorPalette: Boolean = false
    private var announced: Boolean = false
    /**
     * Last non-empty screen bounds seen for the host; they are put back on the host node whenever
     * no swatches exist.
     */
    private val lastBounds: Rect = Rect(0, 0, 0, 0)
    /**
     * Only clearVirtualViews sets this back to true, so swatches added after a sort are not
     * renumbered until the set is cleared.
     */
    private var needsSort: Boolean = true
    private var announceReady: ConsumableEvent = ConsumableEvent(false)
    private var lastDescription: String = ""

    init {
        ViewCompat.setAccessibilityDelegate(host, this)
        ViewCompat.setImportantForAccessibility(host, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    override fun getVirtualViewAt(x: Float, y: Float): Int {
        // No swatch under the point yields Int.MIN_VALUE.
        val node = findNodeAt(x, y) ?: return Int.MIN_VALUE
        // After sorting, each node's id is already its position in top-then-left order.
        return node.getNodeId()
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, node: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, node)

        // If we have virtual buttons, then the widget is merely a container for those buttons
        // and should not be included in accessibility.
        node.setImportantForAccessibility(nodes.size == 0)
        node.setFocusable(nodes.size == 0)

        val bounds = Rect()
        node.getBoundsInScreen(bounds)
        if (!bounds.isEmpty) {
            lastBounds.set(bounds)
        }
        // With exactly one swatch, focus moves to it once: takeContent must return true, and
        // announced, which is never reset here, limits this to one event per helper.
        if (nodes.size == 1) {
            if (announceReady?.takeContent() == true && !announced) {
                sendEventForNode(host, nodes[0], AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                announced = true
            }
        }
        // Zero bounds keep the container from acting as a focus target while swatches stand in for
        // it.
        node.setBoundsInScreen(if (nodes.size > 0) Rect(0, 0, 0, 0) else lastBounds)
        node.setContentDescription(getString(if (colorPalette) StringIds.desc_color_palette else StringIds.desc_device_color_picker))
        node.setClassName(Button::class.java.name)
        node.setHintText(getString(if (colorPalette) StringIds.desc_activate_to_use_color_palette else StringIds.desc_activate_to_pick_color))
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        super.onPopulateNodeForVirtualView(virtualViewId, node)
        node.setClassName(Button::class.java.name)
        node.setHintText(getString(StringIds.desc_color_picker_hint))
    }

    /**
     * A lone swatch gets the whole picker's label; otherwise the label is numbered from 1, so
     * index 0 reads as number 1, followed by the color name.
     */
    private fun buildDescription(index: Int, colorDesc: String) = joinStrings(
        if (nodes.size == 1) getString(StringIds.desc_device_color_picker) else joinWithOptionalSpace(
            getString(StringIds.color),
            "${index + 1}",
            needsSpace = true,
        ),
        colorDesc,
    )

    private fun getTopKey(node: NodeInfo): Int {
        return node.getBounds().top
    }
    private fun getLeftKey(node: NodeInfo): Int {
        return node.getBounds().left
    }

    fun addVirtualView(rect: Rect, index: Int, color: Int) {
        // The name goes into both the spoken text and the stored value, and sortVirtualViews reads
        // the value back to rebuild the text.
        val colorName = ColorNames.getColorNameWithSaturation(color)
        val node = NodeInfo(
            index,
            rect,
            buildDescription(index, colorName),
            ValueHolder(colorName),
        )
        // A node that is already present is left alone; otherwise any node with the same id is
        // removed first, so re-adding index 2 with a new color replaces the old entry. Ids are
        // compared as they stand, and after sortVirtualViews they are rank positions.
        if (!AccessibilityUtils.containsNode(nodes, node)) {
            for (child in nodes) {
                if (child.getNodeId() == index) {
                    nodes.remove(child)
                    break
                }
            }
            nodes.add(node)
        }
    }

    fun announceHoverItem(x: Float, y: Float) {
        val node = findNodeAt(x, y) ?: findNodeById(getAccessibilityFocusedVirtualViewId()) ?: return

        // Don't read out the same item every time hovered to avoid flooding the speaker.
        val newDescription = node.getChild()?.toString() ?: ""
        // An empty description never counts as a repeat, so a swatch with no text is announced
        // again on every hover.
        if (lastDescription == newDescription && newDescription.isNotEmpty()) {
            return
        }

        lastDescription = newDescription
        sendEventForNode(host, node, AccessibilityEvent.TYPE_VIEW_CLICKED)
        invalidateVirtualView(node.getNodeId())
        if (AccessibilityUtils.isTouchExplorationEnabled(host.context)) {
            if (!node.getChild()?.toString().isNullOrEmpty()) {
                host.rootView.announceAccessibilityEvent(node.getChild()?.toString() ?: "")
            }
        }
    }

    fun announceTouchItem(x: Float, y: Float) {
        // Unlike announceHoverItem, this speaks on every call and sends no click event.
        val node = findNodeAt(x, y) ?: findNodeById(getAccessibilityFocusedVirtualViewId())
        if (node != null && AccessibilityUtils.isTouchExplorationEnabled(host.context)) {
            if (!node.getChild()?.toString().isNullOrEmpty()) {
                host.rootView.announceAccessibilityEvent(node.getChild()?.toString() ?: "")
            }
        }
    }

    fun announceFocusedItem(x: Float, y: Float) {
        // Sends the same events as announceHoverItem, but skips the repeat check and leaves
        // lastDescription unchanged.
        val node = findNodeAt(x, y) ?: findNodeById(getAccessibilityFocusedVirtualViewId())
        if (node != null) {
            sendEventForNode(host, node,  AccessibilityEvent.TYPE_VIEW_CLICKED)
            invalidateVirtualView(node.getNodeId())
            if (AccessibilityUtils.isTouchExplorationEnabled(host.context)) {
                if (!node.getChild()?.toString().isNullOrEmpty()) {
                    host.rootView.announceAccessibilityEvent(node.getChild()?.toString() ?: "")
                }
            }
        }
    }

    fun sortVirtualViews() {
        if (!needsSort) {
            return
        }
        needsSort = false

        // Virtual views are ordered by top, then by left.
        nodes.sortedWith(compareBy(this::getTopKey, this::getLeftKey)).forEachIndexed{ index, child ->
            child.apply {
               setNodeId(index)
               getChild()?.let { nodeInfo ->
                   nodeInfo.value?.let { value ->
                       setText(buildDescription(index, value.toString()))
                   }
               }
            }
        }
    }

    fun clearVirtualViews() {
        needsSort = true
        nodes.clear()
    }

    fun enableAnnounce() {
        // A fresh event lets the one-swatch focus in onInitializeAccessibilityNodeInfo fire,
        // provided the helper has not announced yet.
        announceReady = ConsumableEvent(true)
    }

    fun setColorPalette(isColorPalette: Boolean) {
        colorPalette = isColorPalette
        // Rebuilds the host node so it takes the palette label and hint or the picker label and
        // hint.
        invalidateRoot()
    }
}
