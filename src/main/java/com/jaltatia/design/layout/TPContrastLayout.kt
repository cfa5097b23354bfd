package com.jaltatia.design.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.contrast.HighContrastBackground
import app.contrast.ViewBackgroundHelper

/**
 * ConstraintLayout that switches between a normal and a high-contrast background resource.
 */
class TPContrastLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), HighContrastBackground {

    /**
     * Helper that keeps track of the normal and the high contrast background resources.
     */
    private val backgroundHelper by lazy { ViewBackgroundHelper(this) }

    init {
        // The helper is lazy, but this first access creates it during construction, so
        // setBackgroundResource calls made later use loaded attributes.
        backgroundHelper.loadAttributes(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Return the resourceId of high contrast background set.
     */
    fun getBackgroundResourceHighContrast() = backgroundHelper.highContrastResId

    override fun setBackgroundResource(resid: Int) {

        // The helper chooses which resource is applied, so the resolved id can differ from the one
        // passed in.
        backgroundHelper.backgroundResId = resid

        // Replace background drawable with new one from resource.
        super.setBackgroundResource(backgroundHelper.backgroundResId)
    }

    /**
     * Sets the given resource id as the high contrast background for this view.
     */
    override fun setBackgroundResourceHighContrast(resid: Int) {

        // Changing the high-contrast resource reapplies the background, because the resolved
        // resource may change.
        backgroundHelper.highContrastResId = resid

        // Replace background drawable with new one from resource.
        super.setBackgroundResource(backgroundHelper.backgroundResId)
    }
}
