/*
 * Supplies accessibility node info for a view: after the base delegate fills the node, optional
 * callbacks and stored values set its checked, selected and checkable states, content description,
 * class name, hint text, a labeled click action and the heading flag. The Builder setters store
 * values and return the same instance so calls chain, and the stored callbacks are called again
 * each time the node is initialized.
 */
package com.jaltatia.design.util.accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.view.accessibility.Builder

class CustomAccessibilityDelegateCompat : AccessibilityDelegateCompat(), Builder {

    var isChecked: Boolean = false
    var isSelected: Boolean = false

    var isCheckable: Boolean = false
        private set

    private var checkedProvider: (() -> Boolean)? = null
    private var selectedProvider: (() -> Boolean)? = null
    private var className: String? = null
    private var contentDescriptionProvider: (() -> String?)? = null
    private var hintProvider: (() -> String?)? = null
    private var actionLabel: String? = null
    private var initializer: ((View, AccessibilityNodeInfoCompat) -> Unit)? = null
    private var heading: Boolean? = null

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        initializer?.invoke(host, info)

        // A provider's result replaces the stored flag and is kept, so the property holds the last
        // reported value; with no provider, the value assigned directly to the property is used.
        isChecked = checkedProvider?.invoke() ?: isChecked
        isSelected = selectedProvider?.invoke() ?: isSelected

        info.isChecked = isChecked
        info.isSelected = isSelected
        info.isCheckable = isCheckable

        // A null description or hint leaves whatever the base delegate or initializer already set.
        contentDescriptionProvider?.invoke()?.let { info.contentDescription = it }
        className?.let { info.className = it }
        hintProvider?.invoke()?.let { info.hintText = it }
        actionLabel?.let {
            val actionDoubleTapAndHold =
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    actionLabel
                )
            info.addAction(actionDoubleTapAndHold)
        }
        // Any non-null heading value, even false, marks the node as a heading.
        heading?.let {
            info.isHeading = true
        }
    }

    override fun withItem(getter: () -> String?): Builder {
        contentDescriptionProvider = getter
        return this
    }

    override fun withName(name: String): Builder {
        className = name
        return this
    }

    override fun withoutItem(getter: () -> String?): Builder {
        hintProvider = getter
        return this
    }

    override fun build(): Builder {
        // Marks the node as a heading
        heading = true
        return this
    }

}
