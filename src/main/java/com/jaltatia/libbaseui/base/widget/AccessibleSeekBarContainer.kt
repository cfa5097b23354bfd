/*
 * Wraps a seek bar in a focusable layout that offers accessibility actions: scrolling forward or
 * backward moves the value by the current step size, and one custom action per entry of the step
 * list picks that step size. Progress is read and written through a CustomSeekBarDelegate set on
 * the container first, then a target view that implements the interface, then a plain SeekBar. In
 * each case the new value is clamped and announced. onFinishInflate finds the target and binds the
 * actions, and the setters for the step list and the delegate bind them again. While TalkBack is
 * on, a touch keeps the parent from intercepting it, and the value is announced when the touch
 * ends.
 */
package com.jaltatia.libbaseui.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import app.resources.StringIds
import app.resources.StyleableResources
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import kotlin.math.max
import kotlin.math.min

class AccessibleSeekBarContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
/**
 * Lets a view that is not a SeekBar, or an object outside the layout, hold the progress and the
 * bounds that the container steps through.
 */
interface CustomSeekBarDelegate {
var customSeekbarProgress: Int

val customSeekbarMin: Int

val customSeekbarMax: Int
}

/**
 * Resource id read from the seekbar_id attribute. A value of 0 means it is unset, and no target is
 * looked up.
 */
private var seekbarId: Int? = null
/**
 * Step sizes offered as custom actions. Only a non-null list passed to setStepSizeList replaces
 * it.
 */
private var stepSizeList: List<Int> = listOf(1, 5, 10)
/**
 * Amount that each scroll action moves the progress. It starts at 5 and changes when a step-size
 * action runs.
 */
private var stepSize: Int = 5
/**
 * Turns a progress value into the text that is announced. While it is null, the bare number is
 * read instead.
 */
private var announceProvider: ((Int) -> String)? = null
/**
 * Set in onFinishInflate. While it is null, no scroll actions are bound and touches get no special
 * handling.
 */
private var targetView: View? = null
/**
 * When set, it takes priority over the target view for reading and writing progress.
 */
private var customSeekBarDelegate: CustomSeekBarDelegate? = null

init {
    context.obtainStyledAttributes(attrs, StyleableResources.AccessibleSeekBarContainer).apply {
        seekbarId = getResourceId(StyleableResources.AccessibleSeekBarContainer_seekbar_id, 0)
        recycle()
    }
}

companion object {
    /**
     * Picks where progress lives: the container's delegate, then a target that implements the
     * interface, then a SeekBar. Any other view is left unchanged.
     */
    private fun decreaseProgress(container: AccessibleSeekBarContainer, view: View) {
        val bridge = container.customSeekBarDelegate
        if (bridge != null) {
            container.decreaseCustomProgress(view, bridge)
            return
        }

        if (view is CustomSeekBarDelegate) {
            container.decreaseCustomProgress(view, view)
        } else if (view is SeekBar) {
            // The SeekBar path floors at 0 rather than at a minimum. For example, progress 3 with
            // step 5 becomes 0, which is then announced with the percent string.
            view.progress = max(0, view.progress - container.stepSize)
            container.announceForAccessibilityIfEnabled(
                container.context.getString(
                    StringIds.desc_percent,
                    view.progress.toString()
                )
            )
        }
    }

    private fun increaseProgress(container: AccessibleSeekBarContainer, view: View) {
        val bridge = container.customSeekBarDelegate
        if (bridge != null) {
            container.increaseCustomProgress(view, bridge)
            return
        }

        if (view is CustomSeekBarDelegate) {
            container.increaseCustomProgress(view, view)
        } else if (view is SeekBar) {
            // Caps at the bar's max. For example, max 100, progress 98 and step 5 give 100.
            view.progress = min(view.max, view.progress + container.stepSize)
            container.announceForAccessibilityIfEnabled(
                container.context.getString(
                    StringIds.desc_percent,
                    view.progress.toString()
                )
            )
        }
    }

    /**
     * Posted from scheduleAccessibilitySetup, so it runs after onFinishInflate has returned.
     */
    private fun setupAccessibility(container: AccessibleSeekBarContainer) {
        container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        container.isFocusable = true
        container.markImportantForAccessibility()
    }

    /**
     * Runs from the step-size custom actions. The new size applies to the next scroll action and
     * is announced.
     */
    private fun setStepSize(
        container: AccessibleSeekBarContainer,
        stepSize: Int
    ) {
        container.stepSize = stepSize
        container.announceForAccessibilityIfEnabled(
            container.context.getString(
                StringIds.desc_brightness_current_step_size_percent,
                stepSize.toString()
            )
        )
    }
}

/**
 * For example, progress 12, step 5 and min 10 give 7, which is below min, so 10 is stored. The
 * announced value is read back from the delegate after the write.
 */
private fun decreaseCustomProgress(
    view: View,
    bridge: CustomSeekBarDelegate
) {
    var newProgress = bridge.customSeekbarProgress - stepSize
    if (newProgress < bridge.customSeekbarMin) {
        newProgress = bridge.customSeekbarMin
    }
    bridge.customSeekbarProgress = newProgress
    val formatted: String? = announceProvider?.invoke(bridge.customSeekbarProgress)
    if (formatted != null) {
        view.announceAccessibilityEvent(formatted)
    } else {
        view.announceForAccessibilityIfEnabled(bridge.customSeekbarProgress.toString())
    }
}

/**
 * Mirrors the decrease path but caps at max. For example, progress 18, step 5 and max 20 store 20.
 */
private fun increaseCustomProgress(
    view: View,
    bridge: CustomSeekBarDelegate
) {
    var newProgress = bridge.customSeekbarProgress + stepSize
    if (newProgress > bridge.customSeekbarMax) {
        newProgress = bridge.customSeekbarMax
    }
    bridge.customSeekbarProgress = newProgress
    val formatted: String? = announceProvider?.invoke(bridge.customSeekbarProgress)
    if (formatted != null) {
        view.announceForAccessibilityIfEnabled(formatted)
    } else {
        view.announceForAccessibilityIfEnabled(bridge.customSeekbarProgress.toString())
    }
}

private fun scheduleAccessibilitySetup() {
    post { setupAccessibility(this) }
}

/**
 * Custom actions are cleared before the step-size actions are added again, so a refresh leaves one
 * action per listed step. The scroll actions are rebound on each call.
 */
private fun refreshAccessibility() {
    defaultDelegate()
        .clearCustomActions()

    bindIncreaseAction()
    bindDecreaseAction()
    addStepSizeActions()
}

/**
 * Bound only when targetView exists, and the lambda keeps the target captured at bind time.
 */
private fun bindIncreaseAction() {
    targetView?.let {
        defaultDelegate().withScrollForwardAction {
            increaseProgress(this, it)
        }
    }
}

private fun bindDecreaseAction() {
    targetView?.let {
        defaultDelegate().withScrollBackwardAction {
            decreaseProgress(this, it)
        }
    }
}

// One accessibility action per configured step size
private fun addStepSizeActions() {
    // The index picks the action id through getAdaViewId, so list order decides which id each step
    // gets.
    for (i in stepSizeList.indices) {
        val step = stepSizeList[i]
        defaultDelegate()
            .withCustomAction(
                getAdaViewId(i),
                context.getString(StringIds.desc_adjust_step_size, step)
            ) {
                // Each lambda captures its own iteration's step, so every action sets the size
                // shown in its label.
                setStepSize(this, step)
            }
    }
}

/**
 * Announces the current value without changing it, in the same priority order as the scroll
 * actions. The SeekBar case announces from the container itself, and the other cases announce from
 * the target view.
 */
private fun announceCurrentProgress() {
    val target = targetView ?: return

    val bridge = customSeekBarDelegate
    if (bridge != null) {
        val formatted: String? = announceProvider?.invoke(bridge.customSeekbarProgress)
        if (formatted != null) {
            targetView?.announceAccessibilityEvent(formatted)
        } else {
            targetView?.announceAccessibilityEvent(bridge.customSeekbarProgress.toString())
        }
        return
    }

    if (target is CustomSeekBarDelegate) {
        val formatted: String? = announceProvider?.invoke(target.customSeekbarProgress)
        if (formatted != null) {
            targetView?.announceAccessibilityEvent(formatted)
        } else {
            targetView?.announceAccessibilityEvent(target.customSeekbarProgress.toString())
        }
    } else if (target is SeekBar) {
        announceAccessibilityEvent(context.getString(StringIds.desc_percent, target.progress.toString()))
    }
}

// With TalkBack on, keep the parent from intercepting touches and announce the value on release
override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    if (targetView != null && isTalkBackEnabled(context)) {
        parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP) {
            // Only ACTION_UP lets the parent intercept again. Every event still goes through the
            // normal dispatch afterwards.
            parent.requestDisallowInterceptTouchEvent(false)
            announceCurrentProgress()
        }
    }
    return super.dispatchTouchEvent(event)
}

override fun onFinishInflate() {
    super.onFinishInflate()
    // The target must be found before refreshAccessibility runs, because the scroll actions bind
    // only when targetView is set.
    seekbarId?.let {
        if (it != 0) {
            targetView = findViewById(it)
        }
    }
    scheduleAccessibilitySetup()
    refreshAccessibility()
}

/**
 * A null list is ignored, and the current list is kept.
 */
fun setStepSizeList(stepList: List<Int>?) {
    stepList?.let {
        stepSizeList = it
        refreshAccessibility()
    }
}

/**
 * A null provider is ignored, so once a provider is set it cannot be cleared through this method.
 */
fun setAnnounceProvider(provider: ((Int) -> String)?) {
    provider?.let {
        announceProvider = it
    }
}

/**
 * Unlike the other setters, this one stores null, which sends progress back to the target view's
 * own value.
 */
fun setCustomSeekBarDelegate(customSeekBarDelegate: CustomSeekBarDelegate?) {
    this.customSeekBarDelegate = customSeekBarDelegate
    refreshAccessibility()
}
}
