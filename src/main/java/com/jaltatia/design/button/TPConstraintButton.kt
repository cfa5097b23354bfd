package com.jaltatia.design.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/**
 * Constraint layout that draws a Material-style button surface through ConstraintButtonBackground.
 * The context is wrapped in a Material theme overlay before super, so theme attributes resolve
 * against the overlay for both the layout and the styled attributes read below.
 */
abstract class TPConstraintButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = StyleResources.Widget_DrariMex_Button
) : ConstraintLayout(
    MaterialThemeOverlay.wrap(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ), attrs, defStyleAttr, defStyleRes
) {
    private var helper: ConstraintButtonBackground? = null

    init {
        // The attributes are read from getContext(), which is the overlay-wrapped context, not the
        // raw constructor argument.
        val attributes = getContext().obtainStyledAttributes(
            attrs, StyleableAttrs.TPConstraintButton, defStyleAttr, defStyleRes
        )

        val shapeAppearanceModel =
            (ShapeAppearanceModel.builder(
                getContext(),
                attrs,
                defStyleAttr,
                defStyleRes
            )
                .build())
        // The helper is built from the shape model first and then loads the attributes. The
        // TypedArray is recycled only after loadAttributes has finished reading it.
        helper = ConstraintButtonBackground(this, shapeAppearanceModel)
        helper?.loadAttributes(attributes)
        attributes.recycle()
    }


    /**
     * Convenience method to determine whether the helper will be doing anything for you, or if it will
     * just be ignored. This is influenced by whether a custom background is being used from
     * [setBackgroundDrawable] or not.
     */
    private fun hasActiveHelper() = helper?.isSupportBackgroundSet() == false

    /**
     * Base class name used for accessibility of buttons.
     *
     * @return the class name for this button when used in an accessibility context
     */
    private val a11yClassName: String
        /**
         * Reports the platform Button class, so accessibility services treat this layout as a
         * button.
         */
        private get() {
            return Button::class.java.name
        }

    override fun getBackgroundTintList(): ColorStateList? {
        return getSupportBackgroundTintList()
    }

    override fun getBackgroundTintMode(): PorterDuff.Mode? {
        return getSupportBackgroundTintMode()
    }

    /**
     * Returns the radius used for the button's corners.
     *
     * @return radius as a dimension value. Returns 0 if there is no set cornerRadius.
     */
    @Px
    fun getCornerRadius(): Int {
        if (hasActiveHelper()) {
            helper?.let {
                return it.getCornerRadius()
            }

        }
        return 0
    }

    /**
     * Returns the bottom inset amount used to inset the shape drawn by the button.
     *
     * @return bottom inset as a dimension value.
     */
    @Dimension
    fun getInsetBottom(): Int {
        // The insets are returned whenever a helper exists, even if a custom background has turned
        // the helper off. This differs from most other getters, which check hasActiveHelper.
        if (helper != null) {

            return helper!!.getInsetBottom()
        }
        return 0
    }

    /**
     * Returns the top inset amount used to inset the shape drawn by the button.
     *
     * @return top inset as a dimension value.
     */
    @Dimension
    fun getInsetTop(): Int {
        if (helper != null) {
            return helper!!.getInsetTop()
        }
        return 0
    }

    /**
     * Returns the ripple color for the button.
     *
     * @return the currently configured [ColorStateList] to use for the button's ripple, or null if using the default
     */
    fun getRippleColor(): ColorStateList? {
        if (hasActiveHelper()) {
            helper?.let {
                return it.getRippleColor()
            }

        }
        return null
    }

    /**
     * Returns the [ShapeAppearanceModel] used to shape the button surface.
     *
     * @return the [ShapeAppearanceModel] used to shape the button surface, or `null` if there
     * is no background helper.
     */
    fun getShapeAppearanceModel(): ShapeAppearanceModel? {
        return if (helper != null) {
            helper!!.getShapeAppearance()
        } else {
            null
        }
    }

    /**
     * Returns the stroke color for the button.
     *
     * @return the currently configured [ColorStateList] to use for the button's stroke, or null if using the default
     */
    fun getStrokeColor(): ColorStateList? {
        if (hasActiveHelper()) {
            helper?.let {
                return it.getStrokeColor()
            }
        }
        return null
    }

    /**
     * Returns the stroke width for the button, or 0 if no stroke should be drawn.
     *
     * @return the currently configured stroke width, in pixels
     */
    @Px
    fun getStrokeWidth(): Int {
        if (hasActiveHelper()) {
            helper?.let {
                return it.getStrokeWidth()
            }

        }
        return 0
    }

    /**
     * @see androidx.core.view.ViewCompat.getBackgroundTintList
     * @return the currently configured [ColorStateList] to use as the background tint, or
     * `null` for no background tint
     */
    fun getSupportBackgroundTintList(): ColorStateList? {
        return if (hasActiveHelper()) {
            helper?.getBackgroundTint()
        } else super.getBackgroundTintList()
    }

    /**
     * @see androidx.core.view.ViewCompat.getBackgroundTintMode
     * @return the [PorterDuff.Mode] that will be applied to the background tint, or `null`
     * for no background tint
     */
    fun getSupportBackgroundTintMode(): PorterDuff.Mode? {
        return if (hasActiveHelper()) {
            helper?.getBackgroundTintModeValue()
        } else {
            super.getBackgroundTintMode()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasActiveHelper()) {
            helper?.let {
                // Assumes the helper's fill drawable exists whenever the helper is active. Setting
                // the parent's absolute elevation lets the shape's elevation overlay take ancestor
                // elevation into account.
                MaterialShapeUtils.setParentAbsoluteElevation(this, it.getFillDrawable()!!)
            }
        }
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
        event?.let {
            it.setClassName(a11yClassName)
        }

    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.let {
            it.setClassName(a11yClassName)
        }
        info?.let {
            it.isClickable = isClickable
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The helper is told the width measure mode after the normal measure, on every measure
        // pass.
        helper?.let { it.updateMaxWidth(View.MeasureSpec.getMode(widthMeasureSpec)) }
    }

    /**
     * Every background change goes through setBackgroundDrawable, so the helper always sees it.
     */
    override fun setBackground(background: Drawable?) {
        setBackgroundDrawable(background)
    }

    override fun setBackgroundColor(color: Int) {
        if (hasActiveHelper()) {
            helper?.let {
                it.setFillColor(color)
            }
        } else {
            super.setBackgroundColor(color)
        }
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        if (hasActiveHelper()) {
            // A new drawable makes applySupportBackground run before the platform setter; judging
            // by hasActiveHelper's doc, this stops the helper from managing the background.
            // Passing the current drawable again only copies its drawable state instead of
            // replacing it.
            if (background !== getBackground()) {
                helper?.applySupportBackground()
                super.setBackgroundDrawable(background)
            } else {
                background?.let { getBackground().state = it.state }
            }
        } else {
            super.setBackgroundDrawable(background)
        }
    }

    override fun setBackgroundResource(@DrawableRes backgroundResourceId: Int) {
        // A resource id of 0 yields null, which clears the background. setInternalBackground
        // accepts null.
        val fromResource =
            if (backgroundResourceId != 0) {
                AppCompatResources.getDrawable(
                    getContext(),
                    backgroundResourceId
                )
            } else {
                null
            }
        setBackgroundDrawable(fromResource)
    }

    override fun setBackgroundTintList(tint: ColorStateList?) {
        setSupportBackgroundTintList(tint)
    }

    override fun setBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        setSupportBackgroundTintMode(tintMode)
    }


    /**
     * Updates the radius used for the button's corners.
     *
     * @param cornerRadius Corner radius as an int dimension value.
     */
    fun setCornerRadius(@Px cornerRadius: Int) {
        if (hasActiveHelper()) {
            helper?.let {
                it.setCornerRadius(cornerRadius)
            }
        }
    }

    /**
     * Updates the radius used for the button's corners.
     *
     * @param cornerRadiusResourceId Corner radius as a dimension resource id.
     */
    fun setCornerRadiusResource(@DimenRes cornerRadiusResourceId: Int) {
        if (hasActiveHelper()) {
            // The resource is resolved only while the helper is active, so a custom background
            // makes this a no-op.
            setCornerRadius(resources.getDimensionPixelSize(cornerRadiusResourceId))
        }
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        if (hasActiveHelper()) {
            helper?.let {
                it.getFillDrawable()?.let {
                    // The elevation is mirrored onto the fill drawable so its shadow and elevation
                    // overlay stay in step with the view's elevation.
                    it.setElevation(elevation)
                }
            }

        }
    }

    /**
     * Updates the bottom inset used to inset the shape drawn by the button.
     *
     * @param insetBottom bottom inset as a dimension value.
     */
    fun setInsetBottom(@Dimension insetBottom: Int) {
        helper?.let {
            it.setInsetBottom(insetBottom)
        }

    }

    /**
     * Updates the top inset used to inset the shape drawn by the button.
     *
     * @param insetTop top inset as a dimension value.
     */
    fun setInsetTop(@Dimension insetTop: Int) {
        helper?.let {
            it.setInsetTop(insetTop)
        }

    }

    /**
     * This method delegates to the superclass implementation of setBackgroundDrawable, ignoring any
     * background tint/gradient that may be set.
     */
    fun setInternalBackground(background: Drawable?) {
        // This bypasses the override above on purpose, so the helper can install its own drawable
        // without being turned off.
        super.setBackgroundDrawable(background)
    }

    /**
     * Sets the ripple color for the button.
     *
     * @param rippleColor The color of the button's ripple
     */
    fun setRippleColor(rippleColor: ColorStateList?) {
        if (hasActiveHelper()) {
            helper?.let {
                it.setRippleColor(rippleColor)
            }

        }
    }

    /**
     * Sets the ripple color for the button via its resource id.
     *
     * @param rippleColorResourceId The color resource id of the button's ripple
     */
    open fun setRippleColorResource(@ColorRes rippleColorResourceId: Int) {
        if (hasActiveHelper()) {
            setRippleColor(
                AppCompatResources.getColorStateList(
                    getContext(),
                    rippleColorResourceId
                )
            )
        }
    }

    /**
     * Sets the stroke color for the button.
     *
     * @param strokeColor The color of the button's stroke
     */
    fun setStrokeColor(strokeColor: ColorStateList?) {
        if (hasActiveHelper()) {
            helper?.let {
                it.setStrokeColor(strokeColor)
            }

        }
    }

    /**
     * Sets the stroke color for the button via its resource id.
     *
     * @param strokeColorResourceId The color resource id of the button's stroke
     */
    open fun setStrokeColorResource(@ColorRes strokeColorResourceId: Int) {
        if (hasActiveHelper()) {
            setStrokeColor(
                AppCompatResources.getColorStateList(
                    getContext(),
                    strokeColorResourceId
                )
            )
        }
    }

    /**
     * Sets the stroke width for the button.
     *
     * @param strokeWidth The width of the button's stroke
     */
    fun setStrokeWidth(@Px strokeWidth: Int) {
        if (hasActiveHelper()) {
            helper?.let {
                it.setStrokeWidth(strokeWidth)
            }

        }
    }

    /**
     * Sets the stroke width for the button via its resource id.
     *
     * @param strokeWidthResourceId The dimension resource id of the button's stroke
     */
    fun setStrokeWidthResource(@DimenRes strokeWidthResourceId: Int) {
        if (hasActiveHelper()) {
            setStrokeWidth(resources.getDimensionPixelSize(strokeWidthResourceId))
        }
    }

    /**
     * @see androidx.core.view.ViewCompat.setBackgroundTintList
     * @param tint the background tint `ColorStateList` to apply to the background drawable,
     * or `null` to clear the tint
     */
    fun setSupportBackgroundTintList(tint: ColorStateList?) {
        // While the helper is active, the tint goes to the helper's drawable. Otherwise it falls
        // back to the platform tint on the current background.
        if (hasActiveHelper()) {
            helper?.let {
                it.setBackgroundTint(tint)
            }
        } else {
            super.setBackgroundTintList(tint)
        }
    }

    /**
     * @see androidx.core.view.ViewCompat.setBackgroundTintMode
     * @param tintMode the `PorterDuff.Mode` to use to apply the background tint, or `null` to clear the tint
     */
    fun setSupportBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        if (hasActiveHelper()) {
            helper?.let {
                it.setBackgroundTintMode(tintMode)
            }
        } else {
            super.setBackgroundTintMode(tintMode)
        }
    }
}
