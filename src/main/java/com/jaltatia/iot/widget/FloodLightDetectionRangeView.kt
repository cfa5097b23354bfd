/*
 * Draws a top-down detection diagram for a flood light: a grey 270° fan whose three 90° sectors
 * (right, front, left) are tinted when their area is in the selected set, sized by a radius
 * derived from sensitivity, optionally overlaid by a wider yellow 150° wedge and labelled L and R.
 * All drawing happens in onDraw from shared fields. The setters only change selectedAreas, radius
 * or yellowArcVisible and call invalidate, so they can be called in any order and the next frame
 * reflects all of them. The layout inflated in init is a child, so the fan is painted beneath it.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.util.DensityUtils

/**
 * Flood light detection range view
 */
class FloodLightDetectionRangeView : FrameLayout {

    /**
     * Areas whose sectors are tinted; being a HashSet, adding an area twice or removing an absent
     * one changes nothing.
     */
    private val selectedAreas: HashSet<PirArea>

    // The maximum radius of the fan area
    private val maxRadius: Float

    // The minimum radius of the fan area
    private val minRadius: Float

    /**
     * Top of the sensitivity scale used by setSensitivityLevel; the cos and sin constants below
     * are the unit offsets of the 45° sector edges and the 15° yellow edges.
     */
    private val sensitivityMax: Int = 10
    private val cos45 = 0.7071
    private val sin15 = 0.2588
    private val cos15 = 0.9659

    // Whether the yellow fan in the middle is drawn
    private var yellowArcVisible: Boolean = true

    // Yellow fan radius
    private val yellowRadius: Float

    // Radius of the background circle (maximum detection radius)
    private var filledRadius: Float

    // Actual detection radius
    private var radius: Float

    // start angle
    private val startAngle: Float = -45f

    // fan angle
    private val sweepAngle: Float = 270f

    // Sweep angle of each of the three sectors
    private val arcSweepAngle: Float = sweepAngle / 3

    // yellow fan angle
    private val yellowStartAngle: Float = 15f
    private val yellowSweepAngle: Float = 150f
    private val strokeWidth: Float

    /**
     * Bounds are refilled on each onDraw rather than allocated there.
     */
    private val filledArcRect = RectF()
    private val sectorRect: RectF = RectF()
    private val yellowArcRect: RectF = RectF()
    private var paint: Paint = Paint()
    /**
     * Public, but overwritten at the start of every onDraw, so values set from outside do not
     * carry into a draw.
     */
    var centerY: Float = 0f
    var centerX: Float = 0f

    /**
     * ARGB colours; the hex literals exceed Int range, so they are Long literals and toInt keeps
     * their 32 bits. The unselected fill equals the background fill, so an unselected sector
     * blends into the grey circle, while the selected fill is the selected stroke at alpha 0x1a.
     */
    private val fillColor: Int = 0xfff7f7f7.toInt()
    private val yellowFillColor: Int = 0x1affaa00.toInt()
    private val yellowStrokeColor: Int = 0xffffcc66.toInt()
    private val selectedFillColor: Int = 0x1a1bcbff.toInt()
    private val selectedStrokeColor: Int = 0xff1bcbff.toInt()
    private val unselectedFillColor: Int = 0xfff7f7f7.toInt()
    private val unselectedStrokeColor: Int = 0xffe0e0e0.toInt()

    /**
     * Runs inside the constructor that calls super, so context is set. setWillNotDraw(false) is
     * needed because a FrameLayout otherwise skips onDraw.
     */
    init {
        selectedAreas = HashSet()
        maxRadius = DensityUtils.dpToPx(98f, context).toFloat()
        minRadius = DensityUtils.dpToPx(32f, context).toFloat()
        yellowRadius = DensityUtils.dpToPx(120f, context).toFloat()
        filledRadius = maxRadius
        // Starts at the maximum, the same radius as sensitivity level 10.
        radius = filledRadius
        strokeWidth = DensityUtils.dpToPx(1f, context).toFloat()
        setWillNotDraw(false)
        LayoutInflater.from(context).inflate(R.layout.flood_light_detection_range_view, this, true)
    }

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun addArea(pirArea: PirArea): Unit {
        selectedAreas.add(pirArea)
        invalidate()
    }

    fun removeArea(pirArea: PirArea): Unit {
        selectedAreas.remove(pirArea)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Horizontally centred and 11dp above the vertical middle; the fan leaves the top quarter
        // open.
        centerY = (height shr 1).toFloat() - DensityUtils.dpToPx(11f, context)
        centerX = (width shr 1).toFloat()
        val fillStyle = Paint.Style.FILL
        val strokeStyle = Paint.Style.STROKE

        val rAreaIsSelected = selectedAreas.contains(PirArea.RIGHT)
        val fAreaIsSelected = selectedAreas.contains(PirArea.FRONT)
        val lAreaIsSelected = selectedAreas.contains(PirArea.LEFT)

        // 1. Draw the maximum detection circle
        filledArcRect.top = centerY - filledRadius
        filledArcRect.bottom = centerY + filledRadius
        filledArcRect.left = centerX - filledRadius
        filledArcRect.right = centerX + filledRadius
        paint.color = fillColor
        paint.style = fillStyle
        // Angles run clockwise from 3 o'clock, so -45° to 225° covers everything except the top
        // 90°; useCenter true fills a pie wedge.
        canvas.drawArc(filledArcRect, startAngle, sweepAngle, true, paint)

        // 2. Draw blue fill color
        sectorRect.top = centerY - radius
        sectorRect.bottom = centerY + radius
        sectorRect.left = centerX - radius
        sectorRect.right = centerX + radius

        paint.style = fillStyle
        paint.strokeWidth = strokeWidth

        // Sector order follows the angles: -45°..45° is RIGHT, 45°..135° (pointing down) is FRONT,
        // 135°..225° is LEFT.
        paint.color = if (rAreaIsSelected) selectedFillColor else unselectedFillColor
        canvas.drawArc(sectorRect, startAngle, arcSweepAngle, true, paint)

        paint.color = if (fAreaIsSelected) selectedFillColor else unselectedFillColor
        canvas.drawArc(sectorRect, startAngle + arcSweepAngle, arcSweepAngle, true, paint)

        paint.color = if (lAreaIsSelected) selectedFillColor else unselectedFillColor
        canvas.drawArc(sectorRect, startAngle + 2 * arcSweepAngle, arcSweepAngle, true, paint)

        // 3.1 Draw blue border
        paint.style = strokeStyle
        paint.color = if (rAreaIsSelected) selectedStrokeColor else unselectedStrokeColor
        // useCenter false strokes only the outer arc; the radial edges are drawn as separate lines
        // below.
        canvas.drawArc(sectorRect, startAngle, arcSweepAngle, false, paint)
        paint.color = if (fAreaIsSelected) selectedStrokeColor else unselectedStrokeColor
        canvas.drawArc(sectorRect, startAngle + arcSweepAngle, arcSweepAngle, false, paint)
        paint.color = if (lAreaIsSelected) selectedStrokeColor else unselectedStrokeColor
        canvas.drawArc(sectorRect, startAngle + 2 * arcSweepAngle, arcSweepAngle, false, paint)

        // 3.2 Draw a detection partition
        paint.strokeWidth = strokeWidth
        // Cross line r-m
        paint.color = if (rAreaIsSelected) selectedStrokeColor else unselectedStrokeColor
        // Endpoints offset by radius·cos45 on both axes lie on the -45° and 45° edges; at radius
        // 98dp that is about 69.3dp across and 69.3dp up or down.
        canvas.drawLine(centerX, centerY, (centerX + radius * cos45).toFloat(), (centerY - radius * cos45).toFloat(), paint)
        canvas.drawLine(centerX, centerY, (centerX + radius * cos45).toFloat(), (centerY + radius * cos45).toFloat(), paint)
        // r-l Cross line
        paint.color = if (fAreaIsSelected) selectedStrokeColor else unselectedStrokeColor
        // The 45° edge is shared with RIGHT and is repainted in FRONT's colour only when RIGHT is
        // unselected, so a shared edge shows the selected stroke whenever either neighbour is
        // selected.
        if (!rAreaIsSelected) {
            canvas.drawLine(centerX, centerY, (centerX + radius * cos45).toFloat(), (centerY + radius * cos45).toFloat(), paint)
        }
        canvas.drawLine(centerX, centerY, (centerX - radius * cos45).toFloat(), (centerY + radius * cos45).toFloat(), paint)
        // L-m Cross line
        paint.color = if (lAreaIsSelected) selectedStrokeColor else unselectedStrokeColor
        // Same rule for the 135° edge shared by FRONT and LEFT.
        if (!fAreaIsSelected) {
            canvas.drawLine(centerX, centerY, (centerX - radius * cos45).toFloat(), (centerY + radius * cos45).toFloat(), paint)
        }
        canvas.drawLine(centerX, centerY, (centerX - radius * cos45).toFloat(), (centerY - radius * cos45).toFloat(), paint)

        // 4. Draw the yellow arc
        if (yellowArcVisible) {
            yellowArcRect.top = centerY - yellowRadius
            yellowArcRect.bottom = centerY + yellowRadius
            yellowArcRect.left = centerX - yellowRadius
            yellowArcRect.right = centerX + yellowRadius
            paint.style = fillStyle
            paint.color = yellowFillColor
            canvas.drawArc(yellowArcRect, yellowStartAngle, yellowSweepAngle, true, paint)
            paint.style = strokeStyle
            paint.color = yellowStrokeColor
            canvas.drawArc(yellowArcRect, yellowStartAngle, yellowSweepAngle, false, paint)
            // Radial edges at 15° and 165°: x offset yellowRadius·cos15 and downward y offset
            // yellowRadius·sin15, about 115.9dp and 31.1dp.
            canvas.drawLine(centerX, centerY, (centerX + yellowRadius * cos15).toFloat(), (centerY + yellowRadius * sin15).toFloat(), paint)
            canvas.drawLine(centerX, centerY, (centerX - yellowRadius * cos15).toFloat(), (centerY + yellowRadius * sin15).toFloat(), paint)
        }

        // 5 Draw "L", "R" text
        val textSize = resources.getDimensionPixelSize(R.dimen.text_size_14)
        paint.color = resources.getColor(R.color.common_iot_light_black)
        paint.textSize = textSize.toFloat()
        paint.style = fillStyle
        // Both labels sit at the x of the yellow edge ends, 14dp below the centre; since drawText
        // starts at x, L is shifted a further 12dp left so its glyph ends near the left edge.
        canvas.drawText("L", (centerX - yellowRadius * cos15 - DensityUtils.dpToPixels(12f, context)).toFloat(), (centerY + DensityUtils.dpToPixels(14f, context)).toFloat(), paint)
        canvas.drawText("R", (centerX + yellowRadius * cos15).toFloat(), (centerY + DensityUtils.dpToPixels(14f, context)).toFloat(), paint)
    }

    fun setIsTeachPagePic() {
        selectedAreas.add(PirArea.LEFT)
        selectedAreas.add(PirArea.FRONT)
        selectedAreas.add(PirArea.RIGHT)
        // A fixed 68dp radius not derived from a sensitivity level; it stays until
        // setSensitivityLevel changes it.
        radius = DensityUtils.dpToPx(68f, context).toFloat()
        yellowArcVisible = true
        invalidate()
    }

    // Sets the area which to be selected
    fun setSelectedArea(pirAreaSet: HashSet<PirArea>) {
        // Replaces rather than merges; elements are copied, so later changes to the caller's set
        // do not affect the view.
        selectedAreas.clear()
        selectedAreas.addAll(pirAreaSet)
        invalidate()
    }

    // Set sensitivity level
    fun setSensitivityLevel(sensitivity: Int): Unit {
        // Linear map from 0..sensitivityMax onto minRadius..maxRadius: level 5 gives 32 + 66 × 0.5
        // = 65dp. The input is not clamped, so levels outside 0..10 give radii outside that range.
        radius = minRadius + (maxRadius - minRadius) * (sensitivity.toFloat() / sensitivityMax)
        invalidate()
    }

    // Shows or hides the yellow arc
    fun setYellowArcIsVisibility(isVisible: Boolean) {
        yellowArcVisible = isVisible
        invalidate()
    }

    enum class PirArea {
        LEFT,
        FRONT,
        RIGHT
    }
}
