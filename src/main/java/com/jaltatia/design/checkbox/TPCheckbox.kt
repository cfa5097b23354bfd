/*
 * Adds a loading state and a user-only change listener to a Material checkbox by passing its
 * lifecycle, drawing, touch, click and state changes to one CompoundButtonHelper. Loading is
 * stopped on detach and when the checkbox is disabled, and its animation is restarted on attach.
 */
package com.jaltatia.design.checkbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import com.google.android.material.R
import com.google.android.material.checkbox.MaterialCheckBox
import app.drarimex.compound.CheckedChangeListener
import app.drarimex.compound.CompoundButtonHelper

/**
 * Checkbox with the loading state and user-change listener of CompoundButtonHelper, as
 * TPRadioButton has for radio buttons.
 */
open class TPCheckbox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.checkboxStyle
) : MaterialCheckBox(context, attrs, defStyleAttr) {
    /**
     * Nullable because the superclass constructor can call overridden methods such as setChecked
     * before the init block has created the helper; the safe calls skip the helper then.
     */
    private var buttonHelper: CompoundButtonHelper? = null

    init {
        CompoundButtonHelper(this).also { buttonHelper = it }.initAttributes(attrs, defStyleAttr)
    }

    override fun onDetachedFromWindow() {
        buttonHelper?.stopLoading()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        buttonHelper?.restartAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        if (isEnabled) {
            // The tint is updated before the button draws, and the loading drawing goes on top; a
            // disabled button gets neither.
            buttonHelper?.updateButtonTint()
            super.onDraw(canvas)
            buttonHelper?.drawLoading(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The helper sees each event first, but the result always comes from the superclass.
        buttonHelper?.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    override fun setChecked(checked: Boolean) {
        val lastChecked: Boolean = isChecked
        // Both values are read before super.setChecked changes the state, so the helper receives
        // the previous checked state and its own prior value along with the new one.
        val loading: Boolean = buttonHelper?.isChecked ?: false
        super.setChecked(checked)
        buttonHelper?.updateLoadingState(lastChecked, loading, checked)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled.not()) {
            // Re-enabling does not restart loading.
            buttonHelper?.setLoading(false)
        }
    }

    override fun performClick(): Boolean {
        val manager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Touch exploration clicks come without touch events, so the press is passed on here.
        if (manager.isTouchExplorationEnabled && manager.isEnabled) {
            buttonHelper?.onPress()
        }
        return super.performClick()
    }

    fun setLoadingDrawable(loadingDrawable: Drawable?) {
        buttonHelper?.setLoadingDrawable(loadingDrawable)
    }

    fun setLoadingEnable(loadingEnable: Boolean) {
        buttonHelper?.setLoadingEnabled(loadingEnable)
    }

    fun setOnUserCheckedChangeListener(listener: CheckedChangeListener?) {
        buttonHelper?.setCheckedChangeListener(listener)
    }
}
