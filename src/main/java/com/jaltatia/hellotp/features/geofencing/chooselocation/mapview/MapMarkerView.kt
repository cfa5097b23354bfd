package com.jaltatia.hellotp.features.geofencing.chooselocation.mapview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.geofencing.GeofencingUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow

/**
 * The fixed centre marker of the place map: a pin at the view's centre (the map's camera target),
 * the place radius drawn as a circle in map scale, and the resolved address above the pin.
 */
class MapMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Set once the map is ready; the circle is redrawn whenever the camera moves. */
    var map: GoogleMap? = null
        set(value) {
            field = value
            value?.setOnCameraMoveListener { invalidate() }
            invalidate()
        }

    /** The radius in meters, drawn while the user drags the radius control. */
    var radius: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Setting the radius at the end of a change also zooms the map so the circle fits the
     * marker's room.
     */
    var releaseRadius: Int
        get() = radius
        set(value) {
            radius = value
            fitMapToRadius()
        }

    /** The largest circle, in pixels, the overlay has room for; 0 until it is measured. */
    var maxRadiusInPixel: Int = 0

    private var address: String? = null

    private val density = resources.displayMetrics.density

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(0x33, 0x00, 0x96, 0x88)
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.argb(0xFF, 0x00, 0x96, 0x88)
    }

    private val pinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(0xFF, 0x00, 0x96, 0x88)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 14 * density
    }

    fun showAddress(address: String, lat: Double, lng: Double) {
        this.address = address
        invalidate()
    }

    fun hideAddress() {
        address = null
        invalidate()
    }

    private fun fitMapToRadius() {
        val googleMap = map ?: return
        val maxRadius = if (maxRadiusInPixel > 0) maxRadiusInPixel else min(width, height) / 2
        if (maxRadius <= 0 || radius <= 0) return
        googleMap.moveCamera(
            CameraUpdateFactory.zoomTo(GeofencingUtils.calculateZoomLevel(radius.toDouble(), maxRadius))
        )
    }

    /** Meters per screen pixel at the camera target, from the web-mercator scale of the zoom. */
    private fun metersPerPixel(googleMap: GoogleMap): Double {
        val position = googleMap.cameraPosition
        val metersPerDp = 156543.03392 * cos(position.target.latitude * PI / 180) / 2.0.pow(position.zoom.toDouble())
        return metersPerDp / density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val googleMap = map
        if (googleMap != null && radius > 0) {
            var radiusPx = (radius / metersPerPixel(googleMap)).toFloat()
            if (maxRadiusInPixel > 0) radiusPx = min(radiusPx, maxRadiusInPixel.toFloat())
            canvas.drawCircle(cx, cy, radiusPx, fillPaint)
            canvas.drawCircle(cx, cy, radiusPx, strokePaint)
        }
        canvas.drawCircle(cx, cy, 6 * density, pinPaint)
        address?.let { canvas.drawText(it, cx, cy - 16 * density, textPaint) }
    }
}
