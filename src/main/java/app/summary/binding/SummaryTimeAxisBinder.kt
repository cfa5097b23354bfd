package app.summary.binding

import com.jaltatia.iot.dailysummary.model.SummaryClipItem
import com.jaltatia.iot.dailysummary.widget.SummaryTimeAxisLayout
import java.util.ArrayList
import java.util.LinkedList

/**
 * Summary time axis binder utility class.
 */
object SummaryTimeAxisBinder {

    /**
     * Bind split point list to time axis layout
     *
     * @param timeAxisLayout Target time axis layout
     * @param splitPoints Split point list
     */
    @JvmStatic
    fun bindSplitPoints(timeAxisLayout: SummaryTimeAxisLayout, splitPoints: ArrayList<Long>?) {
        // A null list returns early, keeping the layout's current list rather than clearing it.
        timeAxisLayout.clipSplitPointList = splitPoints?: return
    }

    /**
     * Bind thumbnail list to time axis layout
     *
     * @param timeAxisLayout Target time axis layout
     * @param thumbnails Thumbnail list
     */
    @JvmStatic
    fun bindThumbnails(timeAxisLayout: SummaryTimeAxisLayout, thumbnails: LinkedList<SummaryClipItem>?) {
        // A null list leaves the existing thumbnails in place.
        timeAxisLayout.thumbnailList = thumbnails?:return
    }

    /**
     * Update player current time
     *
     * @param timeAxisLayout Target time axis layout
     * @param currentTime Current time
     */
    @JvmStatic
    fun bindPlayerTime(timeAxisLayout: SummaryTimeAxisLayout, currentTime: Long) {
        // Unlike the other binders, this always assigns, with no null check.
        timeAxisLayout.playerCurrentTime = currentTime
    }

    /**
     * Bind summary duration
     *
     * @param timeAxisLayout Target time axis layout
     * @param duration Summary duration
     */
    @JvmStatic
    fun bindSummaryDuration(timeAxisLayout: SummaryTimeAxisLayout, duration: Long?) {
        // A null duration keeps the layout's previous duration.
        duration?.let {
            timeAxisLayout.summaryDuration = it
        }
    }

    /**
     * Bind time changed listener
     *
     * @param timeAxisLayout Target time axis layout
     * @param listener Time changed listener
     */
    @JvmStatic
    fun bindTimeChangedListener(
        timeAxisLayout: SummaryTimeAxisLayout,
        listener: SummaryTimeAxisLayout.TimeAxisData?
    ) {
        // A null listener is passed through, so it may clear a listener set earlier.
        timeAxisLayout.setOnTimeChangedListener(listener)
    }
}
