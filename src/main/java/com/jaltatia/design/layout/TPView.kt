/*
 * A plain View that keeps a normal and a high-contrast background resource id in a
 * ViewBackgroundHelper, which reads both from XML attributes at construction. Each setter stores
 * its id in the helper, then passes the helper's stored normal id to the View superclass.
 */
package com.jaltatia.design.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.contrast.HighContrastBackground
import app.contrast.ViewBackgroundHelper

class TPView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes), HighContrastBackground {

    /**
     * Created on first access, which is the loadAttributes call in init.
     */
    private val backgroundHelper: ViewBackgroundHelper by lazy { ViewBackgroundHelper(this) }

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr, defStyleRes)
    }

    fun getBackgroundResourceHighContrast(): Int {
        return backgroundHelper.highContrastResId
    }

    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.backgroundResId = resid
        super.setBackgroundResource(backgroundHelper.backgroundResId)
    }

    override fun setBackgroundResourceHighContrast(resid: Int) {
        backgroundHelper.highContrastResId = resid
        // The id passed on is the normal one read back from the helper, not resid.
        super.setBackgroundResource(backgroundHelper.backgroundResId)
    }
}
