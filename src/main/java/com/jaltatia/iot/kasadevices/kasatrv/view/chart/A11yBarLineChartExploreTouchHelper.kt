package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet

/**
 * Custom touch exploration helper for accessibility on the bar-line chart
 */
open class A11yBarLineChartExploreTouchHelper(host: BarLineChartBase<*>) :
    ExploreByTouchHelper(host) {

    /**
     * Virtual view ids map one-to-one onto entry indices of the first data set, with HOST_ID for
     * the chart itself.
     */
    protected val chart: BarLineChartBase<*> = host

    /**
     * Min visible [IBarLineScatterCandleBubbleDataSet]'s index
     */
    private var minVisibleIndex: Int = Integer.MAX_VALUE

    /**
     * Max visible [IBarLineScatterCandleBubbleDataSet]'s index
     */
    private var maxVisibleIndex: Int = Integer.MIN_VALUE

    /**
     * Converts a dp value to pixels, rounded to the nearest integer
     */
    private fun dpToPx(context: Context, dpVal: Float): Int =
        (dpVal * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * @param virtualViewId the virtual id, which equals the actual index of entry for
     * [IBarLineScatterCandleBubbleDataSet]
     * @return if the id is a valid entry index
     */
    open fun isValidIndex(virtualViewId: Int): Boolean = virtualViewId in 0..<entryCount

    /**
     * @param index the actual index of entry for [IBarLineScatterCandleBubbleDataSet]
     * @return if the corresponding data set in chart is visible
     */
    open fun isIndexVisible(index: Int): Boolean = true

    /**
     * Get actual entry count of the first [IBarLineScatterCandleBubbleDataSet] in chart
     */
    open val entryCount: Int
        get() {
            val dataSets = chart.data?.dataSets
            // Only the first data set defines the entry count; an empty dataSets list or null data
            // yields 0.
            val dataSet = dataSets?.firstOrNull()
            return dataSet?.entryCount ?: 0
        }

    /**
     * @param index the actual index of entry for [IBarLineScatterCandleBubbleDataSet]
     * @return if the given index is the min visible index in chart
     */
    fun isMinVisibleIndex(index: Int): Boolean =
        minVisibleIndex != Integer.MAX_VALUE && index == minVisibleIndex

    /**
     * @param virtualViewId the virtual id such as label in [BarLineChartBase.getXAxis],
     * hit bar index and etc. All virtual id starting from 0.
     * @return [Integer.MIN_VALUE] if [.isValidIndex] fails
     */
    open fun toVirtualViewId(virtualViewId: Int): Int =
        if (!isValidIndex(virtualViewId)) Integer.MIN_VALUE else virtualViewId

    /**
     * @param index the actual index of entry for [IBarLineScatterCandleBubbleDataSet]
     * @return non-negative index if [.isIndexVisible] passes
     */
    open fun toIndex(index: Int): Int = if (isIndexVisible(index)) index else -1

    /**
     * @return whether the click on the given virtual view was handled
     */
    open fun performActionForIndex(virtualViewId: Int): Boolean = false

    /**
     * @param index      the actual index of the first entry of
     * [IBarLineScatterCandleBubbleDataSet] in chart
     * @return the bounds of hit shown to user by tactile
     */
    open fun getBoundsForIndex(index: Int): RectF {
        val realBounds = RectF()
        if (index in 0..<entryCount) {
            val dataSet = chart.data.dataSets[0]
            // the width each entry takes up
            val width = chart.contentRect.width() / entryCount
            val left: Float
            val top: Float
            val right: Float
            val bottom: Float
            val curPoint = floatArrayOf(0f, 0f)
            // get the center pixel of given index
            curPoint[0] = dataSet.getEntryForIndex(index).x
            top = chart.contentRect.top
            bottom = chart.contentRect.bottom
            // Converts the entry's x value to a pixel x; the y of curPoint stays unused because
            // bounds span the full content height.
            chart.rendererXAxis.transformer.pointValuesToPixel(curPoint)
            left = curPoint[0] - width / 2
            right = curPoint[0] + width / 2
            // Operator form of RectF.set(left, top, right, bottom).
            realBounds[left, top, right] = bottom
        }
        return realBounds
    }

    /**
     * Zoom the bounds up around its center
     */
    open fun zoomUpRectFIfNecessary(rectF: RectF, minVisibleScale: Float = 10f) {
        val context = chart.context
        val minVisibleSize =
            dpToPx(context, minVisibleScale).toFloat()
        val dWidth = minVisibleSize - rectF.width()
        val dHeight = minVisibleSize - rectF.height()
        if (dWidth > 0) {
            rectF.left -= dWidth / 2
            rectF.right += dWidth / 2
        }
        if (dHeight > 0) {
            rectF.top -= dHeight / 2
            rectF.bottom += dHeight / 2
        }
    }

    override fun onPerformActionForVirtualView(
        virtualViewId: Int, action: Int, arguments: Bundle?
    ): Boolean {
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            // HOST_ID clicks go to the chart view; other ids must be valid entry indices, and only
            // clicks are handled.
            if (HOST_ID == virtualViewId) {
                return chart.performClick()
            } else if (isValidIndex(virtualViewId)) {
                return performActionForIndex(virtualViewId)
            }
        }
        return false
    }

    open fun getClassNameForIndex(index: Int): CharSequence = TextView::class.java.name

    open fun getDescriptionForIndex(index: Int): CharSequence = index.toString()

    override fun onPopulateNodeForVirtualView(
        virtualViewId: Int, node: AccessibilityNodeInfoCompat
    ) {
        if (isValidIndex(virtualViewId)) {
            val id = toVirtualViewId(virtualViewId)

            node.contentDescription = getDescriptionForIndex(id)
            node.className = getClassNameForIndex(id)

            val realBounds = getBoundsForIndex(id)
            zoomUpRectFIfNecessary(realBounds)

            val boundsOnScreen = Rect()
            // roundOut rounds outwards so the integer bounds fully cover the float rectangle.
            realBounds.roundOut(boundsOnScreen)
            node.setBoundsInParent(boundsOnScreen)

            node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        } else {
            // Invalid ids still need a non-null description and bounds, so they get empty values.
            node.contentDescription = ""
            node.setBoundsInParent(Rect())
        }
    }

    override fun getVirtualViewAt(x: Float, y: Float): Int = hitTestIndex(x, y)

    /**
     * Add accessibility hit for visible indices
     */
    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        for (i in 0..<entryCount) {
            if (isIndexVisible(i)) {
                // Min and max only ever widen across calls; they are never reset when entries
                // change.
                if (i < minVisibleIndex) {
                    minVisibleIndex = i
                }
                if (i > maxVisibleIndex) {
                    maxVisibleIndex = i
                }
                val id = toIndex(i)
                virtualViewIds.add(id)
            }
        }
    }

    /**
     * @return index of the hit if [.isIndexVisible] and [.getBoundsForIndex] pass or -1
     */
    open fun hitTestIndex(x: Float, y: Float): Int {
        var i = 0
        val length: Int
        val entryCount = entryCount
        length = entryCount
        while (i < length) {
            // Returns the first visible entry whose bounds contain the point; slots can overlap,
            // so earlier indices win.
            if (isIndexVisible(i) && getBoundsForIndex(i).contains(x, y)) {
                return toIndex(i)
            }
            i++
        }
        return -1
    }

    companion object {
        /**
         * Virtual view id of the chart itself
         */
        const val HOST_ID = -1
    }
}
