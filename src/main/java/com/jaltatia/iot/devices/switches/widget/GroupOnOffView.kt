/*
 * Draws a vertical on/off slider: a rounded background, a white rounded thumb parked at the top
 * for on, at the bottom for off or in the centre for a middle state, and ON and OFF labels near
 * the top and bottom. onMeasure derives all geometry from the measured size by scaling design
 * values, and updateButtonRect places the thumb from currentState. setSwitchState sets the state
 * from outside. onTouchEvent lets the user tap or drag the thumb, and on release snaps it to an
 * end and reports the result through OnStateChangedListener. Geometry is only valid after
 * onMeasure, which the isLaidOut flag tracks.
 */
package com.jaltatia.iot.devices.switches.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.jaltatia.hellotp.ui.TypefaceLoader
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.kasa_android.R
import kotlin.properties.Delegates

class GroupOnOffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These fields are set only in onMeasure, and the notNull delegates throw if read earlier.
     * That is why isLaidOut guards the call to updateButtonRect.
     */
    private var mWidth: Int by Delegates.notNull()
    private var mHeight: Int by Delegates.notNull()
    private var buttonMargins: Float by Delegates.notNull()
    private var buttonWidth: Float by Delegates.notNull()
    private var buttonHeight: Float by Delegates.notNull()
    private var textOnStartX: Float by Delegates.notNull()
    private var textOffStartX: Float by Delegates.notNull()
    private var textTopY: Float by Delegates.notNull()
    private var textBottomY: Float by Delegates.notNull()

    private val cornerRadius: Int = ScreenUtils.dpIntToPxSystem(20)
    private var isLaidOut = false
    private var listener: OnStateChangedListener? = null
    private var lastTouchY = 0

    private val textOnBounds = Rect()
    private val textOffBounds = Rect()

    private val backgroundPaint = Paint()
    private val trackPaint = Paint()
    private val textPaint = Paint()

    /**
     * The thumb's left and right are fixed in onMeasure, while its top and bottom move with the
     * state and with dragging.
     */
    private var buttonRect = RectF(0f, 0f, 0f, 0f)

    private val onState = "ON"
    private val offState = "OFF"
    private val midState = "MID"

    /**
     * The view starts in the middle state and is drawn grey until setSwitchState or a touch picks
     * an end.
     */
    private var currentState = midState

    /**
     * An end state results only when exactly one of turnOn or turnOff is true and midSlide is
     * false; every other combination gives the middle. The view stays enabled if any flag is true,
     * so all false disables touch. Before the first measure only the state is stored, and
     * onMeasure positions the thumb later.
     */
    fun setSwitchState(turnOn: Boolean, turnOff: Boolean, midSlide: Boolean) {
        currentState = when {
            turnOn && !turnOff && !midSlide -> onState
            !turnOn && turnOff && !midSlide -> offState
            else -> midState
        }
        if (isLaidOut) {
            updateButtonRect()
            invalidate()
        }
        isEnabled = turnOn || turnOff || midSlide
    }

    /**
     * These bounds are filled during onDraw, so they stay empty until the view has drawn once.
     */
    fun getTextOffRect() = textOffBounds
    fun getTextOnRect() = textOnBounds

    init {
        val style = Paint.Style.FILL

        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = style

        trackPaint.isAntiAlias = true
        trackPaint.style = style
        trackPaint.color = ContextCompat.getColor(context, R.color.white)

        textPaint.isAntiAlias = true
        textPaint.style = style
        textPaint.textSize = ScreenUtils.dpIntToPxSystem(20).toFloat()
        textPaint.typeface =
            TypefaceLoader.getTypeface(context, "Roboto/Roboto-Regular.ttf")

        // The view starts disabled, so touches go to default View handling until setSwitchState
        // enables it.
        isEnabled = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each label is centred horizontally by measuring its string on every draw. ON uses a
        // fixed scaled baseline near the top and OFF one near the bottom.
        val textOn = context.getString(R.string.common_on)
        textPaint.getTextBounds(textOn, 0, textOn.length, textOnBounds)
        textOnStartX = (mWidth - textOnBounds.width()).toFloat() / 2

        val textOff = context.getString(R.string.common_off)
        textPaint.getTextBounds(textOff, 0, textOff.length, textOffBounds)
        textOffStartX = (mWidth - textOffBounds.width()).toFloat() / 2

        // Each state uses its own background and label colours, and the thumb is always drawn
        // white over the background.
        when {
            (currentState == onState) -> {
                backgroundPaint.color = ContextCompat.getColor(context, R.color.teal_200)
                canvas.drawRoundRect(
                    0f, 0f, width.toFloat(), height.toFloat(),
                    cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint
                )

                canvas.drawRoundRect(
                    buttonRect, cornerRadius.toFloat(), cornerRadius.toFloat(), trackPaint
                )

                textPaint.color = ContextCompat.getColor(context, R.color.teal_200)
                canvas.drawText(textOn, textOnStartX, textTopY, textPaint)

                textPaint.color = ContextCompat.getColor(context, R.color.white)
                canvas.drawText(textOff, textOffStartX, textBottomY, textPaint)
            }
            currentState == offState -> {
                backgroundPaint.color = ContextCompat.getColor(context, R.color.color_A8A8A8)
                canvas.drawRoundRect(
                    0f, 0f, width.toFloat(), height.toFloat(),
                    cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint
                )

                canvas.drawRoundRect(
                    buttonRect, cornerRadius.toFloat(), cornerRadius.toFloat(), trackPaint
                )

                textPaint.color = ContextCompat.getColor(context, R.color.white)
                canvas.drawText(textOn, textOnStartX, textTopY, textPaint)

                textPaint.color = ContextCompat.getColor(context, R.color.greyish_50)
                canvas.drawText(textOff, textOffStartX, textBottomY, textPaint)
            }
            else -> {
                backgroundPaint.color = ContextCompat.getColor(context, R.color.color_E6E6E6)
                canvas.drawRoundRect(
                    0f, 0f, width.toFloat(), height.toFloat(),
                    cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint
                )

                canvas.drawRoundRect(
                    buttonRect, cornerRadius.toFloat(), cornerRadius.toFloat(), trackPaint
                )

                textPaint.color = ContextCompat.getColor(context, R.color.color_B4B4B4)
                canvas.drawText(textOn, textOnStartX, textTopY, textPaint)
                canvas.drawText(textOff, textOffStartX, textBottomY, textPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // EXACTLY uses the given size. Otherwise the default comes from dpIntToPxSystem(149) and
        // is capped by the limit under AT_MOST, so AT_MOST 300 px with a 400 px default gives 300.
        mWidth = if (widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            ScreenUtils.dpIntToPxSystem(149)
                .let { if (widthMode == MeasureSpec.AT_MOST) kotlin.math.min(widthSize, it) else it }
        }

        mHeight = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            ScreenUtils.dpIntToPxSystem(263)
                .let { if (heightMode == MeasureSpec.AT_MOST) kotlin.math.min(heightSize, it) else it }
        }

        setMeasuredDimension(mWidth, mHeight)

        // With mWidth 280 px, buttonMargins = 8 / 140 * 280 = 16, so the thumb spans x 16 to 264
        // with equal side margins.
        buttonMargins = scaleWidth(8).toFloat()
        buttonWidth = mWidth.toFloat() - 2 * buttonMargins
        buttonHeight = scaleHeight(106).toFloat()

        textTopY = scaleHeight(54).toFloat()
        textBottomY = scaleHeight(238).toFloat()

        buttonRect.top = mHeight / 2 - buttonHeight / 2
        buttonRect.left = buttonMargins
        buttonRect.right = buttonWidth + buttonMargins
        buttonRect.bottom = mHeight / 2 + buttonHeight / 2

        // The centred position set above is then replaced by the one matching currentState.
        isLaidOut = true

        updateButtonRect()
    }

    /**
     * Only top and bottom change here. On pins the thumb to the top margin, off pins it to the
     * bottom margin, and anything else centres it.
     */
    private fun updateButtonRect() {
        when (currentState) {
            onState -> {
                buttonRect.top = buttonMargins
                buttonRect.bottom = buttonRect.top + buttonHeight.toInt()
            }
            offState -> {
                buttonRect.bottom = (mHeight - buttonMargins.toInt()).toFloat()
                buttonRect.top = buttonRect.bottom - buttonHeight.toInt()
            }
            else -> {
                buttonRect.top = mHeight / 2 - buttonHeight / 2
                buttonRect.bottom = mHeight / 2 + buttonHeight / 2
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Touches in the top margin or in the bottom band of two margins are refused.
                // Returning false means the later events of this gesture are not delivered here.
                if (event.y < buttonMargins || event.y > height - buttonMargins * 2) return false

                listener?.onTouchStart()

                lastTouchY = event.y.toInt()
                // A tap beside the thumb jumps it to the nearer end by comparing the touch with
                // the view's middle. The listener is told only on release.
                if (event.y < buttonRect.top || event.y > buttonRect.bottom) {
                    if (lastTouchY > height / 2) {
                        buttonRect.bottom = (height - buttonMargins.toInt()).toFloat()
                        buttonRect.top = buttonRect.bottom - buttonHeight.toInt()
                        currentState = offState
                    } else {
                        buttonRect.top = buttonMargins.toInt().toFloat()
                        buttonRect.bottom = buttonRect.top + buttonHeight.toInt()
                        currentState = onState
                    }
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // distance becomes the proposed new top: the old top plus the finger's vertical
                // movement since the last event.
                var distance = event.y - lastTouchY
                lastTouchY = event.y.toInt()

                distance += buttonRect.top

                // The thumb is clamped between the two end positions. With height 526, margins 16
                // and thumb 212, a proposed top of 10 snaps on, 300 snaps off because the limit is
                // 298, and 200 stays mid.
                when {
                    distance <= buttonMargins -> {
                        buttonRect.top = buttonMargins.toInt().toFloat()
                        buttonRect.bottom = buttonRect.top + buttonHeight.toInt()
                        currentState = onState
                    }
                    distance >= height - buttonMargins - buttonHeight -> {
                        buttonRect.bottom = (height - buttonMargins.toInt()).toFloat()
                        buttonRect.top = buttonRect.bottom - buttonHeight.toInt()
                        currentState = offState
                    }
                    else -> {
                        buttonRect.top = distance.toInt().toFloat()
                        buttonRect.bottom = buttonRect.top + buttonHeight.toInt()
                        currentState = midState
                    }
                }

                invalidate()

                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Release or cancel snaps the thumb to the end whose half holds its centre, and a
                // centre exactly on the middle goes to on. The listener is called before
                // currentState changes.
                if ((buttonRect.top + buttonRect.bottom) / 2 > height / 2) {
                    buttonRect.bottom = (height - buttonMargins.toInt()).toFloat()
                    buttonRect.top = buttonRect.bottom - buttonHeight.toInt()
                    listener?.onStateChanged(false)
                    currentState = offState
                } else {
                    buttonRect.top = buttonMargins.toInt().toFloat()
                    buttonRect.bottom = buttonRect.top + buttonHeight.toInt()
                    listener?.onStateChanged(true)
                    currentState = onState
                }

                invalidate()

                return false
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

    // Scales a value from the 140 x 263 design size to the measured size.
    private fun scaleWidth(origin: Int): Int {
        return (origin / 140f * mWidth).toInt()
    }

    /**
     * This works like scaleWidth but for height: with mHeight 526, scaleHeight(106) gives 212.
     */
    private fun scaleHeight(origin: Int): Int {
        return (origin / 263f * mHeight).toInt()
    }

    /**
     * onTouchStart fires on an accepted press. onStateChanged fires on every release or cancel
     * with the end the thumb snapped to, even if that end is unchanged.
     */
    interface OnStateChangedListener {
        fun onStateChanged(isOn: Boolean)
        fun onTouchStart()
    }

    fun setGroupOnOffSelectedListener(l: OnStateChangedListener) {
        listener = l
    }
}
