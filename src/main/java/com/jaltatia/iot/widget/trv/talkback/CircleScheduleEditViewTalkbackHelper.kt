/*
 * Exposes the circular schedule editor to TalkBack as a set of virtual views built on
 * ExploreByTouchHelper. Entries are added with addCirque, removed with clearCirques and ordered by
 * selectCirque, and hit testing, node population, scroll actions and announcements all read that
 * one list. Segments appear as buttons. The two time handles appear as seek bars whose scroll
 * actions move the start or end time in five-minute steps through the host. While any entries
 * exist the host node itself is hidden, and announceTouched reads out a handle or the selected
 * segment through a live region.
 */
package com.jaltatia.iot.widget.trv.talkback

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import app.view.accessibility.joinWithSeparator
import app.util3.SmartModeText
import com.jaltatia.iot.kasadevices.kasatrv.utils.ScheduleUtils
import com.jaltatia.iot.widget.trv.CircleScheduleEditView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import kotlin.math.max
import kotlin.math.min

class CircleScheduleEditViewTalkbackHelper(
    private val host: CircleScheduleEditView
) : ExploreByTouchHelper(host) {
    /**
     * Ordered list shared by hit testing, traversal and actions. Its order after selectCirque is
     * the focus order, and every lookup by id returns the first match.
     */
    private val cirqueInfos = mutableListOf<CirqueInfo>()
    /**
     * Last non-empty screen bounds seen for the host node, reused when the framework reports empty
     * bounds.
     */
    private val lastBounds = Rect(0, 0, 0, 0)
    /**
     * Id of the segment marked as selected; it stays Int.MIN_VALUE until selectCirque is first
     * called.
     */
    private var selectedId = Int.MIN_VALUE

    init {
        // Installs this helper as the host's delegate so the virtual hierarchy is reported for it.
        ViewCompat.setAccessibilityDelegate(host, this)
    }

    /**
     * Returns the first entry in list order whose bounds contain the point, so where bounds
     * overlap, the earlier entry wins. Coordinates are truncated to whole pixels.
     */
    override fun getVirtualViewAt(x: Float, y: Float): Int {
        for (info in cirqueInfos) {
            if (info.bound.contains(x.toInt(), y.toInt())) {
                return info.id
            }
        }
        return INVALID_ID
    }

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>?) {
        // Reports ids in list order, which becomes the traversal order. Nothing is added when the
        // list is null.
        for (info in cirqueInfos) {
            virtualViewIds?.add(info.id)
        }
    }

    fun clearCirques() {
        cirqueInfos.clear()
    }

    fun selectCirque(id: Int) {
        // The selection is recorded before reordering, so nodes rebuilt afterwards mark the right
        // segment.
        selectedId = id
        if (cirqueInfos.size > 1) {
            // Sorts by start minute. The list sort is stable, so entries with equal start times
            // keep their insertion order.
            cirqueInfos.sortWith(StartTimeComparator())
        }
        // fix the order for slider, bring it after the selected
        val selectIndex = cirqueInfos.indexOfFirst {
            it.id == id
        }
        // If the selected id is not present, the handles stay where the sort placed them.
        if (selectIndex != -1) {
            listOf(
                // end time handle
                cirqueInfos.firstOrNull { it.id == 10087 },
                // start time handle
                cirqueInfos.firstOrNull { it.id == 10086 }
            ).filterNotNull().forEach {
                cirqueInfos.remove(it)
                // Each handle goes right after the selected entry, so the start handle, inserted
                // last, ends up before the end handle: selected, start, end.
                cirqueInfos.add(cirqueInfos.indexOfFirst { c -> c.id == id } + 1, it)
            }
        }
    }

    fun addCirque(cirqueInfo: CirqueInfo) {
        // Appends without checking for duplicate ids; lookups by id use the first match.
        cirqueInfos.add(cirqueInfo)
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        node: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, node)
        node.run {
            // With entries present, the host node is hidden and given zero bounds so focus lands
            // on the virtual entries. With none, the host itself is focusable and reads the whole
            // schedule.
            setImportantForAccessibility(cirqueInfos.size == 0)
            setFocusable(cirqueInfos.size == 0)
            // if getBoundsInScreen returns an empty bound, use the last valid value
            val tmpBound = Rect()
            getBoundsInScreen(tmpBound)
            if (!tmpBound.isEmpty) {
                lastBounds.set(tmpBound)
            }

            setBoundsInScreen(if (cirqueInfos.size > 0) {
                Rect(0, 0, 0, 0)
            } else {
                lastBounds
            })

            // provide content description only if no cirque info exist
            contentDescription = if (cirqueInfos.size > 0) {
                ""
            } else {
                ScheduleUtils.describeSchedule(this@CircleScheduleEditViewTalkbackHelper.host)
            }

        }
    }

    override fun onPerformActionForVirtualView(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?
    ): Boolean {
        // Unknown ids and non-slider segments report the action as unhandled.
        val info = cirqueInfos.firstOrNull { it.id == virtualViewId } ?: return false
        if (!info.isSlider) {
            return false
        }
        when (action) {
            AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD -> {
                // decrease the time
                if (info.isStartTime) {
                    // Example: a start time of 3 minutes gives -2, which is clamped to 0. The host
                    // is told the new value; the entry itself is not changed here.
                    val newStart = clampMinute(info.startTimeInMin - 5)
                    host.adjustStartTime(newStart)
                } else {
                    val newEnd = clampMinute(info.endTimeInMin - 5)
                    host.adjustEndTime(newEnd)
                }
                return true
            }
            AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD -> {
                // increase the time
                if (info.isStartTime) {
                    // Example: 1437 plus 5 is 1442, which is clamped to 1439.
                    val newStart = clampMinute(info.startTimeInMin + 5)
                    host.adjustStartTime(newStart)
                } else {
                    val newEnd = clampMinute(info.endTimeInMin + 5)
                    host.adjustEndTime(newEnd)
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun onPopulateNodeForVirtualView(
        virtualViewId: Int,
        node: AccessibilityNodeInfoCompat
    ) {
        // Focus actions are added before the lookup, so even a stale id yields a focusable node.
        node.setFocusable(true)
        node.setScreenReaderFocusable(true)
        node.addAction(AccessibilityNodeInfoCompat.ACTION_FOCUS)
        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_FOCUS)


        val info = cirqueInfos.firstOrNull { it.id == virtualViewId }
        // An id no longer registered (the cirques were cleared or rebuilt) still gets a
        // description and parent bounds, which ExploreByTouchHelper requires of every node.
        if (info == null) {
            node.contentDescription = ""
            node.setBoundsInParent(Rect())
            return
        }
        info?.let {

            node.setBoundsInParent(it.bound)
            node.setFocusable(true)
            node.contentDescription = describeCirque(it)
            // Handles expose scroll actions and a seek bar class so TalkBack offers adjustment.
            // Segments are buttons, clickable only when they are not already selected.
            if (it.isSlider) {
                node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD)
                node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD)
                node.className = SeekBar::class.java.name
            } else {
                node.className = Button::class.java.name
                node.isSelected = it.id == selectedId
                node.isClickable = it.id != selectedId
            }
        }

    }

    fun announceTouched(touchedMode: Int) {
        // Posting defers the announcement to a later main-thread pass, so it describes the list as
        // it stands at that time.
        host.post {
            announceCirque(touchedMode, this)
        }
    }

    private fun describeCirque(it: CirqueInfo): String {
        val startTimeStr = SmartModeText.formatRoutineTime(host.context, it.startTimeInMin)
        // The end is shown one minute later, wrapped by modulo first. An end of 599 passes 600 to
        // the formatter, and 1439 passes 1440.
        val endTimeStr = SmartModeText.formatRoutineTime(host.context, it.endTimeInMin % 1440 + 1)

        return when {
            it.isStartTime -> {
                joinWithSeparator(
                    arrayOf(
                        ResourceUtils.getString(R.string.common_start_time),
                        startTimeStr
                    ),
                )
            }
            it.isEndTime -> {
                joinWithSeparator(
                    arrayOf(
                        ResourceUtils.getString(R.string.common_end_time),
                        endTimeStr,
                        if (it.startTimeInMin > it.endTimeInMin) {
                            ResourceUtils.getString(R.string.next_day)
                        } else {
                            ""
                        }
                    ),
                    true
                )
            }
            else -> {
                // Segments read as a from-to range built from the same start string and adjusted
                // end string.
                joinWithSeparator(
                    arrayOf(
                        ResourceUtils.getFormattedString(
                            R.string.from_to,
                            startTimeStr,
                            endTimeStr
                        ),
                        if (it.startTimeInMin > it.endTimeInMin) {
                            ResourceUtils.getString(R.string.next_day)
                        } else {
                            ""
                        }
                    ),
                    true
                )
            }
        }
    }

    private fun clampMinute(timeInMin: Int) : Int {
        // Limits a minute value to the range 0 to 1439 inclusive.
        return max(0, timeInMin).let {
            min(it, 1439)
        }
    }

    /**
     * The id also encodes the kind. Ids above 1440 are sliders, and both handle ids checked below
     * are above 1440, so each handle is a slider and any id up to 1440 is a segment.
     */
    data class CirqueInfo(val id: Int,
                          val bound: Rect,
                          val startTimeInMin: Int,
                          val endTimeInMin: Int) {
        val isSlider: Boolean
            get() = id > 1440
        val isEndTime: Boolean
            get() = id == 10087
        val isStartTime: Boolean
            get() = id == 10086
    }

    companion object {
        /**
         * Mode 0 picks the start handle, mode 1 the end handle, and anything else the selected
         * segment. If no matching entry is found, nothing is announced.
         */
        private fun announceCirque(i: Int, helper: CircleScheduleEditViewTalkbackHelper) {
            val info =
                when (i) {
                    0 -> helper.cirqueInfos.find { it.id == 10086 }
                    1 -> helper.cirqueInfos.find { it.id == 10087 }
                    else -> helper.cirqueInfos.firstOrNull { it.id == helper.selectedId }
                }
            info?.let {
                helper.host.makeLiveRegion(helper.describeCirque(it))
            }
        }
    }

    private class StartTimeComparator : Comparator<CirqueInfo> {
        override fun compare(o1: CirqueInfo, o2: CirqueInfo): Int {
            // Compares start minutes only; end time and id play no part in the ordering.
            return compareValues(o1.startTimeInMin, o2.startTimeInMin)
        }
    }
}
