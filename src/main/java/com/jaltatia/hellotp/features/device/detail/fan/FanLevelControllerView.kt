/*
 * Turns vertical touches into one of four fan levels. A touch's y position becomes a progress
 * value from 1 at the top to 0 at the bottom, drawn as a thumb-sized gap between two clip
 * drawables, with divider lines hidden where the gap covers them. Once the finger moves past the
 * touch slop, each move sends a preview level. On release, a tap rounds up to the next quarter and
 * a drag rounds to the nearest quarter, and onLevelChanged fires. setFanLevel draws a level
 * without calling the listener. Because drawing is skipped while the height is 0, onSizeChanged
 * redraws currentLevel once the view first gets a height.
 */
package com.jaltatia.hellotp.features.device.detail.fan

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaltatia.hellotp.util.ScreenUtils
import kotlin.math.roundToInt
import app.resources4.ViewIds

class FanLevelControllerView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        FanLevelControllerView(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        FanLevelControllerView(context, attributeSet, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    private lateinit var processDrawable: ClipDrawable
    private lateinit var processBgDrawable: ClipDrawable
    private lateinit var mLine1: View
    private lateinit var mLine2: View
    private lateinit var mLine3: View
    private var fanLevelChangeListener: FanLevelChangeListener? = null
    /**
     * Thumb height in pixels; updateProgressViews turns it into a fraction of the view height.
     */
    private val thumbOffset = ScreenUtils.dpIntToPxSystem(5)

    private val levelCount = 4
    /**
     * Equals 0.25. Progress below it would be level 0, so previews skip it and a drag release
     * clamps up to it.
     */
    private val minProgress = 1f / levelCount
    /**
     * Only setFanLevel writes this, so a first resize from zero height redraws the last level set
     * from outside, not one chosen by touch.
     */
    private var currentLevel = 1
    private val touchSlop = ViewConfiguration.get(rootView.context).scaledTouchSlop
    private var dragging = false
    private var touchDownY = 0f

    /**
     * Example: with a height of 400 and y of 100, the result is 1 - 0.25 = 0.75. A y above the top
     * gives 1 and a y below the bottom gives 0.
     */
    private fun positionToProgress(position: Float): Float {
        if (position < 0) return 1f
        if (position > height) return 0f
        return 1 - (position / height)
    }

    /**
     * Rounds up to the next quarter: 0.3 becomes 0.5, 0.25 stays 0.25, and 0 becomes 0.25.
     */
    private fun snapToStep(process: Float): Float {
        if (process <= 0.25f) return 0.25f
        if (0.25f < process && process <= 0.5f) return 0.5f
        if (0.5f < process && process <= 0.75f) return 0.75f
        if (0.75f < process) return 1f
        return 0.25f
    }

    interface FanLevelChangeListener {
        fun onLevelPreview(level: Int)
        fun onLevelChanged(level: Int)
    }

    private fun updateProgressViews(progress: Float) {
        if (height == 0) return
        // Example: a thumb of 10 px on a height of 400 gives 0.025 / 2 = 0.0125.
        val halfThumbRatio = thumbOffset.toFloat().div(height) / 2
        //!!! 保持滑块在进度条上的位置，上面的颜色从上到下的length一定要比下面的大。
        val up = if (progress + halfThumbRatio > 1) 1f
        else if (progress + halfThumbRatio < minProgress) minProgress
        else progress + halfThumbRatio
        // Continuing the example at progress 0.5: up is 0.5125 and down is 0.4875, so the gap is
        // one thumb height wide.
        val down = up - 2 * halfThumbRatio

        val hideLevel1 = down <= 0.25f && up >= 0.25f
        val hideLevel2 = down <= 0.5f && up >= 0.5f
        val hideLevel3 = down <= 0.75f && up >= 0.75f

        mLine1.visibility = if (hideLevel1) View.GONE else View.VISIBLE
        mLine2.visibility = if (hideLevel2) View.GONE else View.VISIBLE
        mLine3.visibility = if (hideLevel3) View.GONE else View.VISIBLE


        // ClipDrawable levels run from 0 to 10000, so a down value of 0.4875 becomes 4875.
        processDrawable.level = (down * 10000).roundToInt() //0f - 1f
        processBgDrawable.level = (up * 10000).roundToInt() //0f - 1f
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        processDrawable = (findViewById<ImageView>(ViewIds.white_process)).drawable as ClipDrawable
        processBgDrawable = (findViewById<ImageView>(ViewIds.green_process_bg)).drawable as ClipDrawable
        mLine1 = findViewById(ViewIds.line_level_1)
        mLine2 = findViewById(ViewIds.line_level_2)
        mLine3 = findViewById(ViewIds.line_level_3)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs only on the first size with a nonzero height, when the earlier draw calls returned
        // early.
        if (oldh == 0 && h > 0) {
            updateProgressViews(currentLevel.toFloat() / levelCount)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                touchDownY = event.y
                // Consuming DOWN is needed for this view to receive the MOVE and UP events that
                // follow.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Until the finger moves past the slop, the gesture is treated as a tap, and no
                // previews or redraws happen.
                if (Math.abs(touchDownY - event.y) > touchSlop) {
                    dragging = true
                    parent.requestDisallowInterceptTouchEvent(true)
                    val progress = positionToProgress(event.y)
                    if (progress >= minProgress) {
                        // toInt truncates, so progress 0.6 gives 2.4 and a preview of level 2,
                        // while progress 1 gives level 4.
                        fanLevelChangeListener?.onLevelPreview((progress * levelCount).toInt())
                        updateProgressViews(progress)
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (!dragging) {
                    //点击滑动条
                    updateProgressViews(snapToStep(positionToProgress(event.y)))
                    fanLevelChangeListener?.onLevelChanged((snapToStep(positionToProgress(event.y)) * levelCount).toInt())
                    dragging = false
                } else {
                    //拖动滑动条
                    val progress = positionToProgress(event.y)
                    // Drag path: progress 0.6 gives 2.4, which rounds to 2, so the result is 0.5
                    // and level 2. Progress 0.1 rounds to 0 and is then raised to 0.25, giving
                    // level 1.
                    var toStep = (progress * levelCount).roundToInt().toFloat() / levelCount
                    if (toStep < minProgress)
                        toStep = minProgress
                    updateProgressViews(toStep)
                    fanLevelChangeListener?.onLevelChanged((toStep * levelCount).toInt())
                }
            }
        }
        return false
    }

    fun setFanLevel(level: Int) {
        currentLevel = level
        // Takes the level as given and does no clamping. For example, 3 draws at progress 0.75.
        updateProgressViews(level.toFloat() / levelCount)
    }

    fun setFanLevelChange(fanLevelChangeListener: FanLevelChangeListener) {
        this.fanLevelChangeListener = fanLevelChangeListener
    }
}
