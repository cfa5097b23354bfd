/*
 * Exposes the circular time picker to TalkBack as virtual accessibility nodes, one per registered
 * CirqueInfo, through ExploreByTouchHelper. The owning view fills the list with clear and
 * addCirque, then calls setSelectedId, which sorts the list and so fixes the order that
 * hit-testing and traversal see. Node population, hit-testing and scroll actions all look entries
 * up by id in that shared list. Scroll actions call back into the view with a start or end time
 * moved by 5 minutes. describeCirque builds the spoken text both for node descriptions and for the
 * delayed announcement that announceLater posts.
 */
package com.jaltatia.hellotp.ui.talkback

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import app.resources4.StringIds
import app.util3.SmartModeText
import com.jaltatia.hellotp.ui.CircleTimePickerView
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion

class CircleTimePickerViewTalkbackHelper(private val view: CircleTimePickerView) :
    ExploreByTouchHelper(view) {

    /**
     * One virtual node. The id both identifies the node and picks its kind, bound is its hit area
     * in the host's coordinates, and the two times are minutes that describeCirque formats.
     */
    data class CirqueInfo(
        val id: Int,
        val bound: Rect,
        val startTimeInMin: Int,
        val endTimeInMin: Int
    ) {
        /**
         * Any id above 1440 counts as a seek bar, so the start and end entries (10086 and 10087)
         * are seek bars as well as matching isStartTime or isEndTime; range entries are those with
         * ids of 1440 or less.
         */
        val isSeekBar: Boolean
            get() = id > 1440

        val isEndTime: Boolean
            get() = id == 10087

        val isStartTime: Boolean
            get() = id == 10086
    }

    /**
     * Holds the registered entries in hit-test and traversal order, as set by setSelectedId.
     * getVirtualViewAt returns the first entry whose bound contains the point, so earlier entries
     * win where bounds overlap.
     */
    private val cirques = mutableListOf<CirqueInfo>()
    /**
     * Stays empty and is given to the host node as its screen bounds whenever virtual children
     * exist.
     */
    private val bounds = Rect(0, 0, 0, 0)
    /**
     * Starts at Integer.MIN_VALUE, so no entry counts as selected until setSelectedId runs.
     */
    private var selectedId = Integer.MIN_VALUE

    init {
        // Installs this helper as the view's accessibility delegate, so the overrides below answer
        // for the host.
        ViewCompat.setAccessibilityDelegate(view, this)
        ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    /**
     * Empties the list but keeps selectedId. Node requests for old ids then fall into the
     * unknown-id branch of onPopulateNodeForVirtualView.
     */
    fun clear() {
        cirques.clear()
    }

    /**
     * Posting defers the lookup to a later pass of the view's message queue, so it uses the
     * cirques and selectedId held at that time rather than at call time.
     */
    fun announceLater(touchedMode: Int) {
        view.post { announceVirtualView(touchedMode, this) }
    }

    fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
        // Ensure cirques are sorted by start time only when more than 1 instance.
        if (cirques.size > 1) {
            // The sort is stable, so entries with equal start times keep their insertion order.
            cirques.sortWith(StartTimeComparator())
        }

        // Move the start and end time entries right after the selected entry.
        val currentIndex = cirques.indexOfFirst { it.id == selectedId }
        // If the selected id isn't registered, the sorted order is kept unchanged.
        if (currentIndex != -1) {
            listOfNotNull(
                cirques.firstOrNull { it.id == 10087 },
                cirques.firstOrNull { it.id == 10086 }
            )
                .forEach {
                    // Removing first avoids a duplicate; the selected entry is looked up again
                    // because the removal may shift it left.
                    cirques.remove(it)
                    // Trace: from [A, B(selected), 10086, 10087] the end entry is reinserted after
                    // B, giving [A, B, 10087, 10086]; then the start entry is reinserted after B,
                    // giving [A, B, 10086, 10087]. The start entry therefore ends up before the
                    // end entry.
                    cirques.add(cirques.indexOfFirst { c -> c.id == selectedId } + 1, it)
                }
        }
    }

    fun addCirque(cirqueInfo: CirqueInfo) {
        cirques.add(cirqueInfo)
    }

    /**
     * Coordinates are truncated to Int before the test, and INVALID_ID is returned when no bound
     * contains the point.
     */
    override fun getVirtualViewAt(x: Float, y: Float): Int {
        cirques.forEach {
            if (it.bound.contains(x.toInt(), y.toInt())) return it.id
        }
        return ExploreByTouchHelper.INVALID_ID
    }

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>?) {
        // Ids are reported in list order, which is the traversal order that setSelectedId
        // arranged.
        cirques.forEach { virtualViewIds?.add(it.id) }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, node: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, node)
        // The host itself is only focusable when there are no cirques; otherwise focus goes to the
        // virtual children and the host gets empty bounds. With no cirques the bounds the framework
        // set for the host are kept, so it can be located and focused.
        node.isImportantForAccessibility = cirques.size == 0
        node.isFocusable = cirques.size == 0
        if (cirques.size > 0) {
            node.setBoundsInScreen(bounds)
        }
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        // Focus actions and focusability are set before the lookup, so even an unknown id yields a
        // focusable node.
        node.isFocusable = true
        node.isScreenReaderFocusable = true
        node.addAction(AccessibilityNodeInfoCompat.ACTION_FOCUS)
        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_FOCUS)

        val info = cirques.firstOrNull { it.id == virtualViewId }
        if (info != null) {
            node.setBoundsInParent(info.bound)
            node.setFocusable(true)
            node.contentDescription = describeCirque(info)
            // Seek bars offer only the two scroll actions and no selection state. Other entries
            // are presented as buttons, and the selected one is marked selected and is not
            // clickable.
            if (info.isSeekBar) {
                node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD)
                node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD)
                node.className = SeekBar::class.java.name
            } else {
                node.className = Button::class.java.name
                node.isSelected = info.id == selectedId
                node.isClickable = info.id != selectedId
            }
        } else {
            // An id no longer registered (the cirques were cleared or rebuilt) still gets a
            // description and parent bounds, which ExploreByTouchHelper requires of every node.
            node.contentDescription = ""
            node.setBoundsInParent(Rect())
        }
    }

    override fun onPerformActionForVirtualView(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?
    ): Boolean {
        // Unknown ids, non-seek-bar entries and every action other than the two scrolls return
        // false, leaving the action unhandled.
        val info = cirques.firstOrNull { it.id == virtualViewId } ?: return false
        if (info.isSeekBar) {
            when (action) {
                // A forward scroll moves the time 5 minutes earlier and a backward scroll 5
                // minutes later; for example, a start entry at 480 goes to 475 on forward. Any
                // seek bar that isn't the start entry goes through setEndTime.
                AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD -> {
                    if (info.isStartTime) {
                        view.setStartTime(info.startTimeInMin - 5)
                    } else {
                        view.setEndTime(info.endTimeInMin - 5)
                    }
                    return true
                }
                AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD -> {
                    if (info.isStartTime) {
                        view.setStartTime(info.startTimeInMin + 5)
                    } else {
                        view.setEndTime(info.endTimeInMin + 5)
                    }
                    return true
                }
                else -> {
                    return false
                }
            }
        } else {
            return false
        }
    }

    private fun describeCirque(info: CirqueInfo): String {
        val context = view.context;
        val startTimeText = SmartModeText.formatRoutineTime(context, info.startTimeInMin)
        // Only the end time is reduced modulo 1440. For example, start 1320 and end 1500 read as
        // 1320 to 60 with no next-day text, because the next-day test compares the unreduced
        // values.
        val endTimeText = SmartModeText.formatRoutineTime(context, info.endTimeInMin % 1440)
        return if (info.isStartTime) {
            joinWithOptionalSpace(
                ResourceUtils.getString(StringIds.common_start_time),
                startTimeText
            )
        } else if (info.isEndTime) {
            // Next-day text is passed only when the start minute is greater than the end minute,
            // such as start 1320 with end 360; otherwise an empty string is passed.
            joinWithOptionalSpace(
                ResourceUtils.getString(StringIds.common_end_time), endTimeText,
                if (info.startTimeInMin <= info.endTimeInMin) "" else ResourceUtils.getString(
                    StringIds.next_day
                ),
                needsSpace = true
            )
        } else {
            joinWithOptionalSpace(
                ResourceUtils.getFormattedString(StringIds.from_to, startTimeText, endTimeText),
                if (info.startTimeInMin <= info.endTimeInMin) "" else ResourceUtils.getString(
                    StringIds.next_day
                ),
                needsSpace = true
            )
        }
    }

    /**
     * Orders entries by start minute only, so entries with equal start times compare equal.
     */
    class StartTimeComparator : Comparator<CirqueInfo> {
        override fun compare(o1: CirqueInfo, o2: CirqueInfo): Int {
            return compareValues(o1.startTimeInMin, o2.startTimeInMin)
        }
    }

    companion object {
        // touchedMode 0 announces the start time, 1 the end time, anything else the selected entry.
        private fun announceVirtualView(touchedMode: Int, parent: CircleTimePickerViewTalkbackHelper) {
            val info = when (touchedMode) {
                0 -> parent.cirques.firstOrNull { it.id == 10086 }
                1 -> parent.cirques.firstOrNull { it.id == 10087 }
                else -> parent.cirques.firstOrNull { it.id == parent.selectedId }
            }
            // Nothing is announced when no entry matches, for example before setSelectedId or
            // after clear.
            info?.let { parent.view.makeLiveRegion(parent.describeCirque(it)) }
        }
    }
}
