/*
 * Exposes the host view to accessibility services as a slider-like virtual node that offers custom
 * actions for scrolling and for choosing an adjustment step size. Custom actions are kept in a
 * TreeMap keyed by action id, so they are published in ascending id order.
 * onPopulateNodeForVirtualView registers the scroll and step-size actions and copies the stored
 * actions onto the node. onPerformActionForVirtualView runs a matching stored listener before
 * handing the action to the base handling. Colour-temperature mode can only be set through the
 * secondary constructor, and it switches both the step sizes and the strings used for labels and
 * announcements.
 */
package com.jaltatia.libbaseui.base.widget.talkback

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar
import androidx.compose.ui.util.fastForEachIndexed
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.functions.Action2
import app.resources.StringIds
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.CustomAccessibilityDelegateCompat
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceForAccessibilityIfEnabled
import java.util.TreeMap

open class BrightnessTouchHelper(private val hostView: View) : CustomViewTouchHelper(hostView) {
    private var descriptionProvider: CustomViewTouchHelper.DescriptionProvider? = null

    /**
     * available step sizes in the form of:
     * [1,5,10]
     */
    private var stepSizes: List<Int>? = listOf(1,5,10)

    private var scrollUpAction: (() -> Unit)? = null
    private var scrollDownAction: (() -> Unit)? = null
    /**
     * Null until the first addCustomAction call; ids are accessibility action ids, so a custom id
     * can share a key with a standard one such as the scroll actions.
     */
    private var customActions: TreeMap<Int, CustomAccessibilityDelegateCompat.CustomAction2>? = null

    /**
     * An existing id keeps its map entry and has its label and listener replaced, so calling again
     * with the same id never creates a duplicate action.
     */
    fun addCustomAction(customActionId: Int, customActionLabel: String, customActionListener: () -> Unit) {
        if (customActions == null) {
            customActions = TreeMap()
        }
        if (customActions?.containsKey(customActionId) == true) {
            customActions?.get(customActionId)
                ?.apply {
                    actionLabel = customActionLabel
                    actionListener = Action2 { customActionListener() }
                }
        } else {
            customActions?.put(customActionId, CustomAccessibilityDelegateCompat.CustomAction2(customActionLabel) { customActionListener() })
        }
    }

    fun setDescriptionProvider(descriptionProvider: CustomViewTouchHelper.DescriptionProvider) {
        this.descriptionProvider = descriptionProvider
    }

    fun setScrollDownAction(scrollDownAction: (() -> Unit)?) {
        this.scrollDownAction = scrollDownAction
    }

    fun setScrollUpAction(scrollUpAction: (() -> Unit)?) {
        this.scrollUpAction = scrollUpAction
    }


    private var stepChangeListener: ((Int) -> Unit)? = null
    fun setStepChangeListener(callback: ((Int) -> Unit)?) {
        this.stepChangeListener = callback
    }
    private var colorTempMode = false

    /**
     * Each step size gets an action whose label is formatted with that size; with the default
     * [1,5,10], positions 0, 1 and 2 produce actions reporting 1, 5 and 10.
     */
    open fun addStepSizeActions() {
        stepSizes?.fastForEachIndexed { index, stepSize ->
            addCustomAction(
                getAdaViewId(index),
                hostView.context.getString(
                    if (colorTempMode) {
                        StringIds.desc_adjust_step_size_k
                    } else {
                        StringIds.desc_adjust_step_size
                    }, stepSize),) {
                // `this` here is the enclosing helper, because the lambda is a plain () -> Unit
                // with no receiver.
                onStepSizeChanged(this, stepSize)
            }
        }
    }

    fun setStepSizes(stepSizes: List<Int>) {
        this.stepSizes = stepSizes
    }

    /**
     * The listener is told first, then the size is spoken as text in the percent or kelvin wording
     * chosen by colorTempMode.
     */
    private fun onStepSizeChanged(helper: BrightnessTouchHelper, stepSize: Int) {
        helper.stepChangeListener?.invoke(stepSize)
        helper.hostView.announceForAccessibilityIfEnabled(
            helper.hostView.context.getString(
            if (helper.colorTempMode) {
                StringIds.desc_whiteness_current_step_size_k
            } else {
                StringIds.desc_brightness_current_step_size_percent
            }, stepSize.toString()))
    }

    /**
     * The init block has already run when this body sets the mode, and colour-temperature mode
     * swaps [1,5,10] for [5,100,500].
     */
    constructor(host: View, colorTemp: Boolean) : this(host) {
        this.colorTempMode = colorTemp
        if (colorTemp) {
            setStepSizes(listOf(5,100,500))
        }
    }

    init {
        ViewCompat.setAccessibilityDelegate(hostView, this)
        ViewCompat.setImportantForAccessibility(hostView,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The host node gets zero bounds and a single-space description, which leaves the spoken
        // content to the virtual node.
        info.setBoundsInScreen(Rect(0, 0, 0, 0))
        info.setContentDescription(" ")
    }

    override fun onPerformActionForVirtualView(
            virtualViewId: Int,
            action: Int,
            arguments: Bundle?,
    ): Boolean {
        // The base host-level handling runs even after a stored listener fires, and its result is
        // what gets returned.
        if (customActions?.containsKey(action) == true) {
            customActions?.get(action)?.actionListener?.invoke()
        }
        return super.performAccessibilityAction(hostView, action, arguments)
    }

    override fun onPopulateNodeForVirtualView(
        virtualViewId: Int,
        node: AccessibilityNodeInfoCompat,
    ) {
        super.onPopulateNodeForVirtualView(virtualViewId, node)
        node.setClassName(SeekBar::class.java.name)
        node.setHintText(ResourceUtils.getString(StringIds.talkback_double_tap_drag_tip))
        descriptionProvider?.getContentDescription()
            ?.let { node.setContentDescription(it) }
        // Scroll actions are registered under the standard scroll forward and backward ids on
        // every populate, so the most recent non-null setter value replaces the stored listener.
        scrollUpAction?.let {
            addCustomAction(
                    AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD,
                    "Scroll Up",
                    it
            )
        }
        scrollDownAction?.let {
            addCustomAction(
                    AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD,
                    "Scroll Down",
                    it
            )
        }

        customActions?.let {
            for (id in it.keys) {
                val action = it[id]
                val label = action?.actionLabel
                // Entries that lack a label or a listener are not published.
                if (action != null && label != null && action.actionListener != null) {
                    // The node is unwrapped so that the framework AccessibilityAction can carry
                    // the custom id and label.
                    node.unwrap().addAction(
                            AccessibilityNodeInfo.AccessibilityAction(
                                    id,
                                    label
                            )
                    )
                }
            }
        }

        // This runs after the loop above, so a step-size entry added here for the first time
        // reaches the node on the next populate call.
        addStepSizeActions()
    }



}
