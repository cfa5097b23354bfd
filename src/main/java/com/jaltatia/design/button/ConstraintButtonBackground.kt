package com.jaltatia.design.button

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable
import app.resource3.StyleableAttrs
import com.google.android.material.internal.ViewUtils
import com.google.android.material.resources.MaterialResources
import com.google.android.material.ripple.RippleUtils

/**
 * A helper object to control the background, strokes and shape of [TPConstraintButton].
 *
 * @property button The button instance to set and control background.
 * @property shapeAppearance The button's shape appearance model.
 */
class ConstraintButtonBackground(
    private val button: TPConstraintButton,
    private var shapeAppearance: ShapeAppearanceModel
) {
    private var insetLeft = 0
    private var insetRight = 0
    private var insetTop = 0
    private var insetBottom = 0

    private var cornerRadius = 0
    private var strokeWidth = 0

    private var backgroundTintMode: PorterDuff.Mode? = null
    private var backgroundTint: ColorStateList? = null
    private var strokeColor: ColorStateList? = null
    private var rippleColor: ColorStateList? = null
    private var rippleMask: Drawable? = null

    private var cornerRadiusSet = false

    private var rippleDrawable: LayerDrawable? = null

    private var elevation = 0
    private var supportBackgroundSet = false

    /**
     * Returns the corner radius of the button.
     *
     * @return The button's corner radius value.
     */
    fun getCornerRadius(): Int {
        return cornerRadius
    }

    /**
     * Sets the corner radius of the button.
     *
     *@param cornerRadius The corner radius value.
     */
    fun setCornerRadius(cornerRadius: Int) {
        // The flag lets the first call apply even when the value equals the default 0. Repeats of
        // the applied radius are skipped.
        if (cornerRadiusSet && this.cornerRadius == cornerRadius) {
            return
        }


        this.cornerRadius = cornerRadius
        cornerRadiusSet = true

        // create new shapeAppearance from cornerRadius, to divide corner size and shape appearance.
        val newShapeAppearance = shapeAppearance.withCornerSize(cornerRadius.toFloat())
        setShapeAppearance(newShapeAppearance)
    }

    /**
     * Returns the insetBottom of the button.
     *
     * @return The button's insetBottom value.
     */
    fun getInsetBottom(): Int {
        return insetBottom
    }

    /**
     * Sets the insetBottom of the button.
     *
     *@param insetBottom The insetBottom value.
     */
    fun setInsetBottom(insetBottom: Int) {
        // Only the bottom value changes. The current top inset is passed through so updateInsets
        // computes a zero delta for it.
        updateInsets(insetTop, insetBottom)
    }

    /**
     * Returns the insetTop of the button.
     *
     * @return The button's insetTop value.
     */
    fun getInsetTop(): Int {
        return insetTop
    }

    /**
     * Sets the insetTop of the button.
     *
     *@param insetTop The insetTop value.
     */
    fun setInsetTop(insetTop: Int) {
        // Only the top value changes. The current bottom inset is passed through so its padding
        // stays unchanged.
        updateInsets(insetTop, insetBottom)
    }

    /**
     * Return the shape part of the button.
     *
     * @return The shapeable layer of button's background.
     */
    fun getShapeableLayer(): Shapeable? {
        return rippleDrawable?.run {
            when {
                // Layer 0 is the inset content, so a shapeable layer exists only from index 1 on.
                // With three or more layers the one at index 2 is used instead.
                numberOfLayers <= 1 -> null
                numberOfLayers > 2 -> getDrawable(2) as Shapeable
                else -> getDrawable(1) as Shapeable
            }
        }
    }

    /**
     * Returns the fill part of the button.
     *
     * @return The fill part of the button's background.
     */
    fun getFillDrawable(): MaterialShapeDrawable? {
        return getShapeDrawable(false)
    }

    /**
     * Returns the ripple color of the button.
     *
     * @return The ripple color of the button.
     */
    fun getRippleColor(): ColorStateList? {
        return rippleColor
    }

    /**
     * Sets the ripple color of the button.
     *
     * @param rippleColor The ripple color.
     */
    fun setRippleColor(rippleColor: ColorStateList?) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor

            val rippleDrawable = button.background
            if (rippleDrawable is RippleDrawable) {
                // The color only reaches the view when the current background is a RippleDrawable.
                // Otherwise it is only stored, and createBackgroundDrawable uses it on the next
                // rebuild.
                rippleDrawable.setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor))
            }
        }
    }

    /**
     * Returns the currently applied [ShapeAppearanceModel].
     *
     * @return The current [ShapeAppearanceModel] instance of the button.
     */
    fun getShapeAppearance(): ShapeAppearanceModel {
        return shapeAppearance
    }

    /**
     * Sets the [ShapeAppearanceModel] for the button.
     *
     *@param shapeAppearanceModel The [ShapeAppearanceModel] instance.
     */
    fun setShapeAppearance(shapeAppearanceModel: ShapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel
        updateShapeAppearance(shapeAppearanceModel)
    }

    /**
     * Returns the stroke color of the button.
     *
     * @return The stroke color of the button.
     */
    fun getStrokeColor(): ColorStateList? {
        return strokeColor
    }

    /**
     * Sets the stroke color of the button.
     *
     * @param strokeColor The stroke color.
     */
    fun setStrokeColor(strokeColor: ColorStateList?) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor
            updateStroke()
        }
    }

    /**
     * Returns the stroke width of the button.
     *
     * @return The stroke width of the button.
     */
    fun getStrokeWidth(): Int {
        return strokeWidth
    }

    /**
     * Sets the stroke width of the button.
     *
     * @param strokeWidth The stroke width.
     */
    fun setStrokeWidth(strokeWidth: Int) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth
            updateStroke()
        }
    }

    /**
     * Returns the background tint color of the button.
     *
     * @return The background tint color of the button.
     */
    fun getBackgroundTint(): ColorStateList? {
        return backgroundTint
    }

    /**
     * Sets the background tint color of the button.
     *
     * @param backgroundTint The background tint color.
     */
    fun setBackgroundTint(backgroundTint: ColorStateList?) {
        if (this.backgroundTint != backgroundTint) {
            this.backgroundTint = backgroundTint
            // When no internal background exists, the tint is only stored and is applied at the
            // next rebuild.
            getFillDrawable()?.run { DrawableCompat.setTintList(this, backgroundTint) }
        }
    }

    /**
     * Returns the background tint mode of the button.
     *
     * @return The background tint mode of the button.
     */
    fun getBackgroundTintModeValue(): PorterDuff.Mode? {
        return backgroundTintMode
    }

    /**
     * Sets the background tint mode of the button.
     *
     * @param backgroundTintMode The background tint mode.
     */
    fun setBackgroundTintMode(backgroundTintMode: PorterDuff.Mode?) {
        if (this.backgroundTintMode != backgroundTintMode) {
            this.backgroundTintMode = backgroundTintMode
            getFillDrawable()?.run {
                val mode = this@ConstraintButtonBackground.backgroundTintMode
                // A null mode leaves the drawable's current tint mode unchanged.
                if (this@run != null && mode != null) {
                    DrawableCompat.setTintMode(this@run, mode)
                }
            }
        }
    }

    /**
     * Returns true if support background set, false otherwise.
     */
    fun isSupportBackgroundSet(): Boolean = this.supportBackgroundSet

    /**
     * Loading attributes.
     */
    fun loadAttributes(attributes: TypedArray) {
        insetLeft = attributes.getDimensionPixelOffset(
            StyleableAttrs.TPConstraintButton_android_insetLeft,
            0
        )
        insetRight = attributes.getDimensionPixelOffset(
            StyleableAttrs.TPConstraintButton_android_insetRight,
            0
        )
        insetTop = attributes.getDimensionPixelOffset(
            StyleableAttrs.TPConstraintButton_android_insetTop,
            0
        )
        insetBottom = attributes.getDimensionPixelOffset(
            StyleableAttrs.TPConstraintButton_android_insetBottom,
            0
        )

        // The radius is applied only when the attribute is present, so a radius coming from the
        // shape appearance is otherwise left as it is.
        if (attributes.hasValue(StyleableAttrs.TPConstraintButton_cornerRadius)) {
            cornerRadius = attributes.getDimensionPixelSize(
                StyleableAttrs.TPConstraintButton_cornerRadius,
                -1
            )
            setShapeAppearance(shapeAppearance.withCornerSize(cornerRadius.toFloat()))
            cornerRadiusSet = true
        }

        strokeWidth = attributes.getDimensionPixelSize(
            StyleableAttrs.TPConstraintButton_strokeWidth,
            0
        )

        // The value -1 means the attribute is absent, and parseTintMode then falls back to SRC_IN.
        val modeInt = attributes.getInt(
            StyleableAttrs.TPConstraintButton_backgroundTintMode,
            -1
        )
        backgroundTintMode = ViewUtils.parseTintMode(modeInt, PorterDuff.Mode.SRC_IN)

        backgroundTint = MaterialResources.getColorStateList(
            button.context,
            attributes,
            StyleableAttrs.TPConstraintButton_backgroundTint
        )
        strokeColor = MaterialResources.getColorStateList(
            button.context,
            attributes,
            StyleableAttrs.TPConstraintButton_strokeColor
        )
        rippleColor = MaterialResources.getColorStateList(
            button.context,
            attributes,
            StyleableAttrs.TPConstraintButton_rippleColor
        )

        elevation = attributes.getDimensionPixelSize(StyleableAttrs.TPConstraintButton_elevation, 0)

        // The padding is read before the background is set so the insets are added on top of the
        // padding the view had.
        val paddingStart = ViewCompat.getPaddingStart(button)
        val paddingTop = button.paddingTop
        val paddingEnd = ViewCompat.getPaddingEnd(button)
        val paddingBottom = button.paddingBottom

        // An app-supplied background only gets the tint list and mode. Otherwise the layered
        // ripple background is created with the loaded insets, stroke and colors.
        if (attributes.hasValue(StyleableAttrs.TPConstraintButton_android_background)) {
            applySupportBackground()
        } else {
            updateInternalBackground()
        }

        ViewCompat.setPaddingRelative(button,
            paddingStart + insetLeft, paddingTop + insetTop,
            paddingEnd + insetRight, paddingBottom + insetBottom
        )
    }

    /**
     *@param color The color the background will take on.
     */
    fun setFillColor(@ColorInt color: Int) {
        getFillDrawable()?.run { setTint(color) }
    }

    /**
     * Set the background tint list and mode when supported background is set.
     */
    fun applySupportBackground() {
        supportBackgroundSet = true

        button.setSupportBackgroundTintList(backgroundTint)
        button.setSupportBackgroundTintMode(backgroundTintMode)
    }

    /**
     * Removes the button's maximum width limit unless [maxWidth] is [Int.MIN_VALUE].
     */
    fun updateMaxWidth(maxWidth: Int) {
        // Int.MIN_VALUE means no limit should be cleared. Any other value lifts the cap to
        // Int.MAX_VALUE and ignores the given number.
        if (maxWidth != Int.MIN_VALUE) {
            button.setMaxWidth(Int.MAX_VALUE)
        }
    }

    private fun updateInsets(newInsetTop: Int, newInsetBottom: Int) {
        val paddingStart = ViewCompat.getPaddingStart(button)
        val paddingTop = button.paddingTop
        val paddingEnd = ViewCompat.getPaddingEnd(button)
        val paddingBottom = button.paddingBottom

        // The old insets are kept so that only the difference is applied to padding. For example,
        // padding 20 with insetTop going from 6 to 10 gives 24, and the user's own padding is
        // kept.
        val oldInsetTop = insetTop
        val oldInsetBottom = insetBottom

        insetTop = newInsetTop
        insetBottom = newInsetBottom

        // When an app-supplied background is in use, the internal ripple is not rebuilt, so the
        // new insets only shift padding.
        if (!supportBackgroundSet) {
            updateInternalBackground()
        }

        ViewCompat.setPaddingRelative(
            button,
            paddingStart,
            paddingTop + newInsetTop - oldInsetTop,
            paddingEnd,
            paddingBottom + newInsetBottom - oldInsetBottom
        )
    }

    private fun updateInternalBackground() {
        button.setInternalBackground(createBackgroundDrawable())

        getFillDrawable()?.run {
            setElevation(elevation.toFloat())
        }

    }

    private fun updateShapeAppearance(shapeAppearanceModel: ShapeAppearanceModel) {
        // All layers get the same model so the fill, the stroke and the shapeable layer keep
        // matching corners.
        getFillDrawable()?.shapeAppearanceModel = shapeAppearanceModel
        getStrokeDrawable()?.shapeAppearanceModel = shapeAppearanceModel
        getShapeableLayer()?.shapeAppearanceModel = shapeAppearanceModel
    }

    private fun updateStroke() {
        val fillDrawable = getFillDrawable()
        val strokeDrawable = getStrokeDrawable()

        fillDrawable?.run {
            // Only the fill drawable draws the visible stroke. The stroke layer keeps the same
            // width but stays transparent.
            setStroke(strokeWidth.toFloat(), strokeColor)
            strokeDrawable?.run { setStroke(strokeWidth.toFloat(), Color.TRANSPARENT) }
        }
    }

    private fun getShapeDrawable(isStrokeDrawable: Boolean): MaterialShapeDrawable? {
        return rippleDrawable?.run {
            if (numberOfLayers <= 0) {
                return null
            }
            // Layer 0 of the ripple is always the inset built in createBackgroundDrawable. The
            // casts throw if a different background was stored in rippleDrawable.
            val insetDrawable = getDrawable(0) as InsetDrawable
            val layerDrawable = insetDrawable.drawable as LayerDrawable

            return if (isStrokeDrawable) {
                layerDrawable.getDrawable(0) as MaterialShapeDrawable
            } else {
                layerDrawable.getDrawable(1) as MaterialShapeDrawable
            }
        }
    }

    private fun getStrokeDrawable(): MaterialShapeDrawable? {
        return getShapeDrawable(true)
    }

    private fun createInsetDrawable(drawable: Drawable): InsetDrawable {
        return InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom)
    }

    private fun createBackgroundDrawable(): Drawable {
        // The elevation overlay is initialised here so that the setElevation call in
        // updateInternalBackground can tint the fill for elevation.
        val fillForegroundDrawable = MaterialShapeDrawable(shapeAppearance).apply {
            initializeElevationOverlay(button.context)
            DrawableCompat.setTintList(this, backgroundTint)

            backgroundTintMode?.run {
                DrawableCompat.setTintMode(this@apply, this)
            }
            setStroke(strokeWidth.toFloat(), strokeColor)
        }

        val strokeForegroundDrawable = MaterialShapeDrawable(shapeAppearance).apply {
            // This layer is transparent both in fill and in stroke, so it adds no visible paint.
            setTint(Color.TRANSPARENT)
            setStroke(strokeWidth.toFloat(), Color.TRANSPARENT)
        }

        // The mask is painted opaque white so the ripple is clipped to the button shape. Only the
        // mask's alpha matters, not its color.
        rippleMask = MaterialShapeDrawable(shapeAppearance).apply {
            DrawableCompat.setTint(this, Color.WHITE)
        }

        rippleDrawable = RippleDrawable(
            RippleUtils.sanitizeRippleDrawableColor(rippleColor),
            createInsetDrawable(LayerDrawable(arrayOf(strokeForegroundDrawable, fillForegroundDrawable))),
            rippleMask
        )

        // The background is built as a ripple whose content is an inset wrapping a two-layer
        // stack, stroke drawable at index 0 and fill drawable at index 1, and getShapeDrawable
        // relies on that order.
        return rippleDrawable!!
    }
}
