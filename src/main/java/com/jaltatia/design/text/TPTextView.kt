/*
 * A Material text view that keeps a normal and a high-contrast background resource and text color,
 * each held by its own helper. Every setter first records the value in the matching helper and
 * then applies the resource or color that the helper reports back. Both helpers load their extra
 * attributes from the same attrs and default style in the constructor.
 */
package com.jaltatia.design.text

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.contrast.HighContrastBackground
import app.contrast.HighContrastTextColor
import app.contrast.TextColorHelper
import app.contrast.ViewBackgroundHelper
import com.google.android.material.textview.MaterialTextView

class TPTextView : MaterialTextView, HighContrastBackground, HighContrastTextColor {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Property initializers run before this body, so both helpers already exist here even
        // though they are declared below.
        backgroundHelper.loadAttributes(attrs, defStyleAttr)
        textColorHelper.loadAttributes(attrs, defStyleAttr)
    }

    private val backgroundHelper = ViewBackgroundHelper(this)
    val backgroundResourceHighContrast: Int
        get() = backgroundHelper.highContrastResId

    private val textColorHelper: TextColorHelper = TextColorHelper(this)

    val textColorResourceHighContrast: ColorStateList?
        get() = textColorHelper.highContrastTextColor

    /**
     * Applies the value read back from the helper rather than resid directly.
     */
    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.backgroundResId = resid
        super.setBackgroundResource(backgroundHelper.backgroundResId)
    }

    override fun setBackgroundResourceHighContrast(resid: Int) {
        backgroundHelper.highContrastResId = resid
        super.setBackgroundResource(backgroundHelper.backgroundResId)
    }

    override fun setTextColor(color: ColorStateList?) {
        // 父类构造期间调用时 helper 尚未初始化
        textColorHelper?.apply {
            // Once the helper exists, a color that the helper reports as null is not passed to
            // super, so the previous color stays shown.
            textColor = color
            textColor?.also { super.setTextColor(it) }
        } ?: super.setTextColor(color)

    }

    override fun setTextColorResourceHighContrast(res: ColorStateList?) {
        textColorHelper.highContrastTextColor = res
        // Re-applies the helper's current color so the change can take effect without another
        // setTextColor call.
        textColorHelper.textColor?.also { super.setTextColor(it) }
    }
}
