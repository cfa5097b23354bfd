/*
 * A Material switch that adds a loading indicator and a user-change listener through a
 * SwitchHelper, and replaces the default thumb tint when Material theme colours are used. Drawing,
 * touch, check, enable, attach and detach events are each forwarded to the helper so it can start,
 * draw, stop or restart its loading animation. The custom thumb tint is built once from theme
 * colours, an elevation overlay read by reflection and a fixed four-state table, then cached in
 * customThumbTintList.
 */
package com.jaltatia.design.switchmaterial

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.ElevationOverlayProvider
import com.google.android.material.internal.ViewUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import app.drarimex.compound.CheckedChangeListener
import app.drarimex.compound.SwitchHelper
import java.lang.reflect.Field

open class TPSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchMaterial(context, attrs, defStyleAttr) {
    @get:JvmName("getSwitchHelper")
    @set:JvmName("setSwitchHelper")
    protected var switchHelper: SwitchHelper? = null

    private var customThumbTintList: ColorStateList? = null

    init {
        // Overridden methods may be called from the superclass constructor before this line
        // assigns the helper, so every use goes through a null-safe call.
        SwitchHelper(this).also { switchHelper = it }.initAttributes(attrs, defStyleAttr)
    }

    override fun onDetachedFromWindow() {
        switchHelper?.stopLoading()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (isEnabled) {
            // Tint is updated before the switch draws and the loading indicator is drawn after, so
            // it sits on top of the thumb.
            switchHelper?.updateButtonTint()
            super.onDraw(canvas)
            switchHelper?.drawLoading(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        switchHelper?.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        // Recorded before super runs because super may assign a tint; only a tint the caller never
        // set is replaced.
        val shouldSetThumbOnAttachedToWindow = thumbTintList == null
        super.onAttachedToWindow()
        if (isUseMaterialThemeColors && shouldSetThumbOnAttachedToWindow) {
            thumbTintList = customThemeColorsThumbTintList
        }
        switchHelper?.restartAnimation()
    }

    override fun setChecked(checked: Boolean) {
        val lastChecked: Boolean = isChecked
        // Captured before super.setChecked changes state, so the helper receives the old checked
        // value, its own prior flag and the new value.
        val loading: Boolean = switchHelper?.isChecked ?: false
        super.setChecked(checked)
        switchHelper?.updateLoadingState(lastChecked, loading, checked)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled switch cannot stay in the loading state.
        if (enabled.not()) {
            switchHelper?.setLoading(false)
        }
    }

    override fun performClick(): Boolean {
        val manager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // With touch exploration active, the switch can be activated by a click without the normal
        // touch sequence, so the helper is told of the press here as well.
        if (manager.isTouchExplorationEnabled && manager.isEnabled) {
            switchHelper?.onPress()
        }
        return super.performClick()
    }

    override fun setUseMaterialThemeColors(useMaterialThemeColors: Boolean) {
        super.setUseMaterialThemeColors(useMaterialThemeColors)
        if (useMaterialThemeColors) {
            // Only applied when enabling theme colours; turning them off leaves the tint to the
            // superclass.
            thumbTintList = customThemeColorsThumbTintList
        }
    }

    open fun setLoadingDrawable(loadingDrawable: Drawable?) {
        switchHelper?.setLoadingDrawable(loadingDrawable)
    }

    open fun setLoadingDrawableResource(@DrawableRes resId: Int) {
        setLoadingDrawable(AppCompatResources.getDrawable(context, resId))
    }

    fun setLoadingEnable(loadingEnable: Boolean) {
        switchHelper?.setLoadingEnabled(loadingEnable)
    }

    /**
     * true to loading, otherwise false
     */
    fun setStateLoading(loading: Boolean) {
        switchHelper?.setLoading(loading)
    }

    fun setOnUserCheckedChangeListener(listener: CheckedChangeListener?) {
        switchHelper?.setCheckedChangeListener(listener)
    }

    @get:SuppressLint("RestrictedApi")
    private val customThemeColorsThumbTintList: ColorStateList?
        get() = run {
            // Computed once and then reused, so later theme or elevation changes do not alter an
            // already built list.
            if (customThumbTintList == null) {
                val thumbColor = MaterialColors.getColor(this, R.attr.colorOnPrimary)
                val colorControlActivatedColor = MaterialColors.getColor(
                    this, androidx.appcompat.R.attr.colorControlActivated
                )
                var thumbElevation = resources.getDimension(R.dimen.mtrl_switch_thumb_elevation)
                val elevationOverlayProvider: ElevationOverlayProvider? = getElevationOverlayProviderInternal()
                // With theme elevation overlays on, the parent's absolute elevation is added; for
                // example a thumb elevation of 4 inside a parent at 2 is composited at 6.
                if (elevationOverlayProvider != null && elevationOverlayProvider.isThemeElevationOverlayEnabled) {
                    thumbElevation += ViewUtils.getParentAbsoluteElevation(this)
                }
                val thumbColorCompositeOverlay =
                    elevationOverlayProvider?.compositeOverlayIfNeeded(thumbColor, thumbElevation) ?: thumbColor
                customThumbTintList = ColorStateList(
                    stateSpecs, intArrayOf(
                        MaterialColors.layer(
                            thumbColor, colorControlActivatedColor, 1.0f
                        ),
                        thumbColorCompositeOverlay,
                        MaterialColors.layer(
                            thumbColor, colorControlActivatedColor, 0.38f
                        ),
                        thumbColorCompositeOverlay
                    )
                )
            }
            customThumbTintList
        }

    // Reads the private provider of SwitchMaterial; null when it cannot be read.
    private fun getElevationOverlayProviderInternal(): ElevationOverlayProvider? {
        try {
            // The field name must match SwitchMaterial's private member; any lookup or access
            // exception returns null and the tint falls back to uncomposited colours.
            val field: Field = SwitchMaterial::class.java.getDeclaredField("elevationOverlayProvider")
            field.isAccessible = true
            return field.get(this) as ElevationOverlayProvider?
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Order matters: ColorStateList picks the first spec that matches, and each entry here pairs
     * with the colour at the same index.
     */
    private companion object {
        // Thumb tint states: enabled/disabled combined with checked/unchecked
        private val stateSpecs = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
        )
    }
}
