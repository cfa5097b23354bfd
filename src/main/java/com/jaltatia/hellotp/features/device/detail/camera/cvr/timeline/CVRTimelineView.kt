/*
 * All drawing follows from currentTime, which is always the centre of a fixed one-hour window. toX
 * turns a time into pixels through millisPerPixel, so the drawn bars and the range given to the
 * listener come from that one value. Playback calls setCurrentTime, which is ignored while
 * dragging. setCvrInformation and setLoading only replace data and redraw.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.accessibility.ThemeColors
import app.cvr.CvrEvent
import app.cvr.CvrEventListener
import app.resources4.AttrIds
import com.jaltatia.hellotp.features.device.detail.camera.cvr.CameraCVRInfo

/**
 * Horizontal timeline of the CVR playback screen. The play time sits in the middle; recordings
 * are drawn as bars and detected events as marks on them. Dragging moves the time, and on release
 * the listener gets the chosen time with the range shown.
 */
class CVRTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var timeSelectionListener: CvrEventListener? = null
    private var recordings: List<CvrEvent> = emptyList()
    private var events: List<CvrEvent> = emptyList()
    /**
     * Until playback sets it, the window is centred on the moment the view was created.
     */
    private var currentTime = System.currentTimeMillis()
    private var loading = false
    /**
     * True from touch down until up or cancel; while true it blocks setCurrentTime and makes
     * canAutoScroll return false.
     */
    private var dragging = false
    private var lastTouchX = 0f

    private val recordingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ThemeColors.getPrimaryColor(context)
    }
    private val eventPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ThemeColors.resolveColorAttr(context, AttrIds.colorOnBackground) ?: 0
    }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ThemeColors.resolveColorAttr(context, AttrIds.colorOnBackground) ?: 0
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setTimeSelectionListener(listener: CvrEventListener?) {
        timeSelectionListener = listener
    }

    /**
     * Playback moves the time only while the user is not dragging the timeline.
     */
    fun setCurrentTime(timeInMillis: Long) {
        if (!dragging) {
            currentTime = timeInMillis
            invalidate()
        }
    }

    fun setCvrInformation(info: CameraCVRInfo) {
        recordings = info.availableCameraRecording
        events = info.cameraDetectEvents
        invalidate()
    }

    fun getAllRecordedEvents(): List<CvrEvent> = recordings

    fun hasAllRecordedEvents(): Boolean = recordings.isNotEmpty()

    /**
     * Recordings are drawn faded while more are loading.
     */
    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        invalidate()
    }

    fun isDragging(): Boolean = dragging

    fun canAutoScroll(): Boolean = !dragging

    /**
     * Returns 0 before layout. onDraw returns early at width 0, and a drag move then leaves the
     * time unchanged. On a 1080 px view, one pixel is 3600000 / 1080 ≈ 3333 ms.
     */
    private fun millisPerPixel(): Float = if (width > 0) VISIBLE_RANGE_MS.toFloat() / width else 0f

    private fun rangeStart(): Long = currentTime - VISIBLE_RANGE_MS / 2

    private fun rangeEnd(): Long = currentTime + VISIBLE_RANGE_MS / 2

    /**
     * Example: on a 1080 px view, a recording that starts 15 minutes before currentTime is 900000
     * ms after rangeStart, so it lands at 900000 / 3333 ≈ 270 px.
     */
    private fun toX(time: Long): Float = (time - rangeStart()) / millisPerPixel()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0) return
        // Alpha 96 out of 255 fades the bars while loading.
        recordingPaint.alpha = if (loading) 96 else 255
        val barTop = height / 3f
        val barBottom = height * 2 / 3f
        // Only intervals that overlap the window are drawn; any part outside it falls off the
        // canvas.
        recordings.filter { it.endTime >= rangeStart() && it.startTime <= rangeEnd() }.forEach {
            canvas.drawRect(toX(it.startTime), barTop, toX(it.endTime), barBottom, recordingPaint)
        }
        events.filter { it.endTime >= rangeStart() && it.startTime <= rangeEnd() }.forEach {
            // Event marks fill the band below the bars and are at least 2 px wide, so a very short
            // event still shows.
            canvas.drawRect(toX(it.startTime), barBottom, maxOf(toX(it.endTime), toX(it.startTime) + 2f), height.toFloat(), eventPaint)
        }
        val center = width / 2f
        canvas.drawLine(center, 0f, center, height.toFloat(), cursorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                lastTouchX = event.x
                // Keeps a scrolling parent from taking over the gesture while the timeline is
                // dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging to the right goes back in time.
                currentTime -= ((event.x - lastTouchX) * millisPerPixel()).toLong()
                // Example: moving 108 px right on a 1080 px view steps back 108 × 3333 ≈ 360000
                // ms, which is six minutes. lastTouchX makes each move count only the distance
                // since the previous event.
                lastTouchX = event.x
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                dragging = false
                timeSelectionListener?.onEventRange(currentTime, rangeStart(), rangeEnd())
            }
            // A cancelled gesture leaves the time where the drag moved it, but the listener is not
            // told.
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Returning true for every action keeps the down event, so this view receives the rest of
        // the gesture.
        return true
    }

    companion object {
        /** The width of the view shows one hour. */
        private const val VISIBLE_RANGE_MS = 60 * 60 * 1000L
    }
}
