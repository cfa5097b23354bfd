/*
 * Exposes Material's CheckableImageButton as a public subclass, with the three standard view
 * constructors and checkable and checked accessors that forward straight to the parent.
 */
package com.jaltatia.design.text

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.internal.CheckableImageButton

/**
 * 继承[CheckableImageButton]的易用暴露类
 */
@SuppressLint("RestrictedApi")
class TPCheckableImageButton : CheckableImageButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Each override only calls super, so behavior is exactly that of CheckableImageButton.
     */
    override fun setCheckable(checkable: Boolean) = super.setCheckable(checkable)

    override fun setChecked(checked: Boolean) = super.setChecked(checked)

    override fun isChecked() = super.isChecked()

}
