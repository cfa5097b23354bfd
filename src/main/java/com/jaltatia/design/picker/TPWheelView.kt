/*
 * Extends WheelView to paint the selection curtain itself, as a rectangle in which each corner can
 * be rounded or square. The curtain's bounds come from four private WheelView int fields read by
 * reflection. The path is cached in curtainPath, rebuilt after every measure, and rebuilt on draw
 * after a corner setter clears it. The curtain is drawn before the base drawing, so the wheel
 * items appear on top of it. The primary color setter also sets the inherited curtainColor to 0.
 * XML attributes set the corner size and flags, and each corner defaults to rounded whenever a
 * corner size is given.
 */
package com.jaltatia.design.picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.annotation.ColorInt
import app.resource3.StyleableAttrs
import com.zyyoona7.wheel.WheelView

open class TPWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WheelView(context, attrs, defStyleAttr) {
  private val curtainPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  /**
   * Null means the path must be rebuilt before the next draw.
   */
  private var curtainPath: Path? = null

  /**
   * A corner radius in pixels, used for both axes.
   */
  private var curtainCornerSize = 0

  private var curtainCornerTopLeft = false

  private var curtainCornerTopRight = false

  private var curtainCornerBottomLeft = false

  private var curtainCornerBottomRight = false
  @ColorInt
  private var curtainPrimaryColor = 0

  private val clipLeft: Float
    get() = getInternalIntFieldValue("clipLeft").toFloat()

  private val clipRight: Float
    get() = getInternalIntFieldValue("clipRight").toFloat()

  private fun getInternalIntFieldValue(fieldName: String): Int {
    // Looked up on WheelView itself because getDeclaredField only sees fields declared by that
    // exact class; it throws NoSuchFieldException if no such field exists.
    val intField = WheelView::class.java.getDeclaredField(fieldName)
    intField.isAccessible = true
    return intField.getInt(this)
  }

  private val selectedItemBottomLimit: Float
    get() = getInternalIntFieldValue("selectedItemBottomLimit").toFloat()

  private val selectedItemTopLimit: Float
    get() = getInternalIntFieldValue("selectedItemTopLimit").toFloat()

  fun setCurtainPrimaryColor(@ColorInt curtainColor: Int) {
    if (curtainColor != this.curtainPrimaryColor) {
      this.curtainPrimaryColor = curtainColor
      curtainPaint.color = this.curtainPrimaryColor
      // Zeroes the inherited curtainColor, so only curtainPaint carries the curtain color.
      this.curtainColor = 0
      if (isShowCurtain) {
        invalidate()
      }
    }
  }

  fun getCurtainPrimaryColor(): Int {
    return curtainPrimaryColor
  }

  /**
   * Clearing the cached path makes drawCurtainRect rebuild it with the new radius; a redraw is
   * requested only while the curtain is shown.
   */
  fun setCurtainCornerSize(curtainCornerSize: Int) {
    if (curtainCornerSize != this.curtainCornerSize) {
      this.curtainCornerSize = curtainCornerSize
      curtainPath = null
      if (isShowCurtain) {
        invalidate()
      }
    }
  }

  fun getCurtainCornerSize(): Int {
    return curtainCornerSize
  }

  /**
   * Each corner setter follows the same pattern: store the change, drop the cached path, and
   * redraw if the curtain is visible.
   */
  fun setCurtainCornerTopLeft(curtainCornerTopLeft: Boolean) {
    if (curtainCornerTopLeft != this.curtainCornerTopLeft) {
      this.curtainCornerTopLeft = curtainCornerTopLeft
      curtainPath = null
      if (isShowCurtain) {
        invalidate()
      }
    }
  }

  fun getCurtainCornerTopLeft(): Boolean {
    return curtainCornerTopLeft
  }

  fun setCurtainCornerTopRight(curtainCornerTopRight: Boolean) {
    if (curtainCornerTopRight != this.curtainCornerTopRight) {
      this.curtainCornerTopRight = curtainCornerTopRight
      curtainPath = null
      if (isShowCurtain) {
        invalidate()
      }
    }
  }

  fun getCurtainCornerTopRight(): Boolean {
    return curtainCornerTopRight
  }

  fun setCurtainCornerBottomLeft(curtainCornerBottomLeft: Boolean) {
    if (curtainCornerBottomLeft != this.curtainCornerBottomLeft) {
      this.curtainCornerBottomLeft = curtainCornerBottomLeft
      curtainPath = null
      if (isShowCurtain) {
        invalidate()
      }
    }
  }

  fun getCurtainCornerBottomLeft(): Boolean {
    return curtainCornerBottomLeft
  }

  fun setCurtainCornerBottomRight(curtainCornerBottomRight: Boolean) {
    if (curtainCornerBottomRight != this.curtainCornerBottomRight) {
      this.curtainCornerBottomRight = curtainCornerBottomRight
      curtainPath = null
      if (isShowCurtain) {
        invalidate()
      }
    }
  }

  fun getCurtainCornerBottomRight(): Boolean {
    return curtainCornerBottomRight
  }

  /**
   * Each radius is clamped to between 0 and half its side. For a 100 by 40 rect with radius 30,
   * radiusX stays 30 but radiusY becomes 20, which leaves 40 of straight top and bottom edge and
   * no straight side edge.
   */
  private fun buildRoundedRect(left: Float, top: Float, right: Float, bottom: Float,
                               radiusXIn: Float, radiusYIn: Float, cornerTopLeft: Boolean,
                               cornerTopRight: Boolean, cornerBottomRight: Boolean,
                               cornerBottomLeft: Boolean): Path {
    val path = Path()
    var radiusX = radiusXIn
    var radiusY = radiusYIn
    if (radiusX < 0f) {
      radiusX = 0f
    }
    if (radiusY < 0f) {
      radiusY = 0f
    }

    val width = right - left
    val height = bottom - top
    if (radiusX > width / 2.0f) {
      radiusX = width / 2.0f
    }
    if (radiusY > height / 2.0f) {
      radiusY = height / 2.0f
    }
    val widthMinusCorners = width - 2 * radiusX
    val heightMinusCorners = height - 2 * radiusY

    // The path starts on the right edge below the top-right corner and runs counter-clockwise:
    // top, left, bottom, then back up the right side.
    path.moveTo(right, top + radiusY)
    if (cornerTopRight) {
      // The control point is the rectangle's true corner, so each rounded corner is a quadratic
      // curve. A square corner takes two straight segments through that same point.
      path.rQuadTo(0f, -radiusY, -radiusX, -radiusY)
    } else {
      path.rLineTo(0f, -radiusY)
      path.rLineTo(-radiusX, 0f)
    }
    path.rLineTo(-widthMinusCorners, 0f)
    if (cornerTopLeft) {
      path.rQuadTo(-radiusX, 0f, -radiusX, radiusY)
    } else {
      path.rLineTo(-radiusX, 0f)
      path.rLineTo(0f, radiusY)
    }
    path.rLineTo(0f, heightMinusCorners)
    if (cornerBottomLeft) {
      path.rQuadTo(0f, radiusY, radiusX, radiusY)
    } else {
      path.rLineTo(0f, radiusY)
      path.rLineTo(radiusX, 0f)
    }
    path.rLineTo(widthMinusCorners, 0f)
    if (cornerBottomRight) {
      path.rQuadTo(radiusX, 0f, radiusX, -radiusY)
    } else {
      path.rLineTo(radiusX, 0f)
      path.rLineTo(0f, -radiusY)
    }
    path.rLineTo(0f, -heightMinusCorners)

    path.close()

    return path
  }

  private fun updateCurtainPath() {
    // The bottom-right flag comes before bottom-left, matching buildRoundedRect's parameter order.
    curtainPath = buildRoundedRect(clipLeft, selectedItemTopLimit, clipRight, selectedItemBottomLimit,
      curtainCornerSize.toFloat(), curtainCornerSize.toFloat(), curtainCornerTopLeft, curtainCornerTopRight,
      curtainCornerBottomRight, curtainCornerBottomLeft)
  }

  private fun drawCurtainRect(canvas: Canvas) {
    if (isShowCurtain) {
      // The path is rebuilt lazily after a setter cleared it; it is never rebuilt while the
      // curtain is hidden.
      if (curtainPath == null) {
        updateCurtainPath()
      }
      if (curtainPath != null) {
        canvas.drawPath(curtainPath!!, curtainPaint)
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    // The curtain is drawn first so that the wheel's items paint over it.
    drawCurtainRect(canvas)
    super.onDraw(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Rebuilt after the base measure, so the path uses the reflected bounds as they stand after
    // it.
    updateCurtainPath()
  }

  init {
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TPWheelView, defStyleAttr, 0)
    // The corner size is applied first because every corner flag defaults to it: a size of 8px
    // with no flags rounds all four corners, and a size of 0 leaves them square.
    setCurtainCornerSize(typedArray.getDimensionPixelSize(StyleableAttrs.TPWheelView_wv_curtainCornerSize, 0))
    setCurtainCornerTopLeft(typedArray.getBoolean(StyleableAttrs.TPWheelView_wv_curtainCornerTopLeft, curtainCornerSize > 0))
    setCurtainCornerTopRight(typedArray.getBoolean(StyleableAttrs.TPWheelView_wv_curtainCornerTopRight, curtainCornerSize > 0))
    setCurtainCornerBottomLeft(typedArray.getBoolean(StyleableAttrs.TPWheelView_wv_curtainCornerBottomLeft, curtainCornerSize > 0))
    setCurtainCornerBottomRight(typedArray.getBoolean(StyleableAttrs.TPWheelView_wv_curtainCornerBottomRight, curtainCornerSize > 0))
    // An explicit primary color wins. Otherwise the inherited curtain color becomes the primary
    // color, and the setter then zeroes curtainColor if that color is not 0.
    if (typedArray.hasValue(StyleableAttrs.TPWheelView_wv_curtainColorPrimary)) {
      setCurtainPrimaryColor(typedArray.getColor(StyleableAttrs.TPWheelView_wv_curtainColorPrimary, curtainColor))
      curtainColor = 0
    } else {
      setCurtainPrimaryColor(curtainColor)
    }
    typedArray.recycle()
  }
}
