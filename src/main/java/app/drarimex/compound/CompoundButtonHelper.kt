/*
 * Adds a loading mode to a CompoundButton. While loading is enabled and on, a spinning loading
 * drawable is drawn over the button, the button's own tint is cleared so its icon vanishes, and
 * clicks are blocked. The owner is expected to call initAttributes once, to forward drawing to
 * drawLoading, and to call updateButtonTint after loading changes; the animator only updates
 * rotationAngle and invalidates the view. Separately, checked records that a press preceded a
 * change, and userToggled records that the listener has already seen that change, so programmatic
 * state updates can be told apart from user ones.
 */
package app.drarimex.compound

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.resource3.ColorRes2
import app.resource3.DrawableRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.internal.ViewUtils

open class CompoundButtonHelper(val compoundButton: CompoundButton) {
    private var checkedChangeListener: CheckedChangeListener? = null
    /**
     * Set by a press or by touch down/move, and cleared after a checked change or a state update;
     * it is passed to the listener as its third argument.
     */
    private var checked = false
    /**
     * True from a listener-observed change until the next touch or press; while true,
     * updateLoadingState leaves checked untouched.
     */
    private var userToggled = false
    private var loading = false
    private var loadingEnabled = false
    private var loadingDrawable: Drawable? = null
    private var loadingTintEnabled = false
    private var rotationAngle = 0f
    /**
     * Non-null only while the loading look is applied, so updateButtonTint runs each transition
     * once.
     */
    protected var savedButtonDrawable: Drawable? = null
        private set
    /**
     * Modes parsed in initAttributes and restored when loading ends.
     */
    private var buttonTintMode: PorterDuff.Mode? = null
    private var buttonIconTintMode: PorterDuff.Mode? = null

    private val animator: Animator by lazy { createAnimator() }

    private fun startAnimation() {
        animator.cancel()
        animator.start()
    }

    private fun stopAnimation() {
        animator.cancel()
        // Resetting the angle and redrawing leaves no rotated frame behind once loading stops.
        rotationAngle = 0f
        compoundButton.invalidate()
    }

    /**
     * One full turn per second: a linear 0..1 value that repeats forever is mapped to degrees in
     * updateRotation.
     */
    private fun createAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { updateRotation(it) }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 1000
        }
    }

    private fun updateRotation(animation: ValueAnimator) {
        // Example: an animated value of 0.25 gives 90 degrees.
        rotationAngle = animation.animatedValue as Float * 360f
        compoundButton.invalidate()
    }

    protected open fun getDefaultDrawable(): Drawable? {
        return compoundButton.buttonDrawable
    }

    val isChecked: Boolean
        get() = checked

    val isLoadingEnabled: Boolean
        get() = loadingEnabled

    val isLoading: Boolean
        get() = loading

    /**
     * On entering loading, the default drawable is saved as a marker and the tint mode is set to
     * CLEAR. On leaving, the parsed modes come back; buttonIconTintMode must already be set by
     * initAttributes for the !! to hold.
     */
    open fun updateButtonTint() {
        if (loadingEnabled && loading && savedButtonDrawable == null) {
            savedButtonDrawable = getDefaultDrawable()
            compoundButton.buttonTintMode = PorterDuff.Mode.CLEAR
            if (compoundButton is MaterialCheckBox) {
                compoundButton.buttonIconTintMode = PorterDuff.Mode.CLEAR
            }
        } else if (loadingEnabled && !loading && savedButtonDrawable != null) {
            savedButtonDrawable = null
            compoundButton.buttonTintMode = buttonTintMode
            if (compoundButton is MaterialCheckBox) {
                compoundButton.buttonIconTintMode = buttonIconTintMode!!
            }
        }
    }

    fun drawLoading(canvas: Canvas) {
        if (loadingEnabled && loading && loadingDrawable != null) {
            // Bounds are copied from the button icon on each frame so the spinner follows it; if
            // there is no default drawable, the previous bounds are kept.
            getDefaultDrawable()?.let { loadingDrawable?.bounds = it.getBounds() }
            val drawable = loadingDrawable!!
            val bounds = drawable.bounds
            // The 80% scale and the rotation both pivot on the icon centre, and restoring the save
            // count keeps them from affecting later drawing.
            val saveCount = canvas.save()
            canvas.scale(
                0.8f,
                0.8f,
                bounds.centerX().toFloat(),
                bounds.centerY().toFloat()
            )
            canvas.rotate(
                rotationAngle,
                bounds.centerX().toFloat(),
                bounds.centerY().toFloat()
            )
            drawable.draw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }

    fun onPress() {
        checked = true
        userToggled = false
    }

    /**
     * Down and move mark a press; up and cancel only clear userToggled, so checked stays true
     * until a change or an update clears it.
     */
    fun onTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                checked = true
                userToggled = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                userToggled = false
            }
        }
    }

    /**
     * Attributes fall back to the Widget_DrariMex_RadioButton style. An explicit loadingIcon wins
     * over the shared loading icon, and an absent tint-mode attribute (-1) gives SRC_IN.
     */
    open fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = compoundButton.getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.DrariMexCompoundButtonHelper,
            defStyleAttr,
            StyleResources.Widget_DrariMex_RadioButton
        )
        loadingEnabled = attributes.getBoolean(
            StyleableAttrs.DrariMexCompoundButtonHelper_loadingEnable,
            false
        )
        val loadingIconId = attributes.getResourceId(
            StyleableAttrs.DrariMexCompoundButtonHelper_loadingIcon,
            -1
        )
        if (loadingIconId != -1) {
            loadingDrawable =
                AppCompatResources.getDrawable(compoundButton.getContext(), loadingIconId)
        }
        buttonTintMode = ViewUtils.parseTintMode(
            attributes.getInt(
                StyleableAttrs.DrariMexCompoundButtonHelper_buttonTintMode,
                -1
            ), PorterDuff.Mode.SRC_IN
        )
        buttonIconTintMode = ViewUtils.parseTintMode(
            attributes.getInt(
                StyleableAttrs.DrariMexCompoundButtonHelper_buttonIconTintMode,
                -1
            ), PorterDuff.Mode.SRC_IN
        )
        if (loadingDrawable == null) {
            loadingDrawable = AppCompatResources.getDrawable(
                compoundButton.getContext(),
                DrawableRes2.tpds_ic_loading_common
            )
        }
        // The loading icon is tinted with the on-surface colour unless loadingIconTint is given.
        val loadingTint = attributes.getColor(
            StyleableAttrs.DrariMexCompoundButtonHelper_loadingIconTint, ContextCompat.getColor(
                compoundButton.getContext(),
                ColorRes2.tpds_color_on_surface
            )
        )
        loadingDrawable?.setTint(loadingTint)
        loadingTintEnabled = attributes.getBoolean(
            StyleableAttrs.DrariMexCompoundButtonHelper_loadingTintEnable,
            false
        )
        if (loadingTintEnabled) {
            // When loadingTintEnable is set, the button's tint list and mode override the colour
            // set just above, so this must come after setTint.
            loadingDrawable?.setTintMode(buttonTintMode)
            loadingDrawable?.setTintList(compoundButton.getButtonTintList())
        }
        attributes.recycle()
    }

    /**
     * Does nothing unless loading is on.
     */
    fun restartAnimation() {
        if (loading) {
            startAnimation()
        }
    }

    fun stopLoading() {
        setLoading(false)
    }

    /**
     * Example: optimistic, with isLoading true and isChecked false, the spinner starts. Equal
     * values leave it as it is. This never turns loading off; stopLoading does that.
     */
    fun updateLoadingState(isLoading: Boolean, isOptimistic: Boolean, isChecked: Boolean) {
        if (isOptimistic && isLoading != isChecked) {
            setLoading(true)
        }
        if (!userToggled) {
            checked = false
        }
    }

    fun setLoadingDrawable(drawable: Drawable?) {
        this.loadingDrawable = drawable
    }

    fun setLoadingEnabled(enabled: Boolean) {
        this.loadingEnabled = enabled
    }

    fun setCheckedChangeListener(listener: CheckedChangeListener?) {
        checkedChangeListener = listener
        // The third argument is true when a press came before this change; afterwards the change
        // is marked as the user's and the press flag is cleared.
        compoundButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            checkedChangeListener?.onCheckedChanged(
                compoundButton,
                isChecked,
                this@CompoundButtonHelper.isChecked
            )
            userToggled = true
            checked = false
        }
    }

    protected fun setButtonIconDrawable(drawable: Drawable?) {
        savedButtonDrawable = drawable
    }

    /**
     * No-op when loading is disabled or unchanged. Tint is not updated here, so updateButtonTint
     * has to follow.
     */
    fun setLoading(loading: Boolean) {
        if (loadingEnabled && this.loading != loading) {
            this.loading = loading
            if (loading) {
                startAnimation()
            } else {
                stopAnimation()
            }
            compoundButton.setClickable(!this.loading)
        }
    }
}
