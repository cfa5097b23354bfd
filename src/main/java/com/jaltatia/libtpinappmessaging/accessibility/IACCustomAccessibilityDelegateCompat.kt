package com.jaltatia.libtpinappmessaging.accessibility

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import accessibility.RequestBuilder2


import java.util.TreeMap

/**
 * Builds accessibility node info from stored flags and suppliers each time the node is
 * initialized; suppliers win over the stored flags when set.
 */
class IACCustomAccessibilityDelegateCompat : AccessibilityDelegateCompat(), RequestBuilder2 {

    private var checkable = false

    private var checked = false

    private var selected = false

    private var enabledSupplier: (() -> Any?)? = null

    private var checkedSupplier: (() -> Any?)? = null

    private var selectedSupplier: (() -> Any?)? = null

    private var contentDescriptionSupplier: (() -> Any?)? = null

    private var hintTextSupplier: (() -> Any?)? = null

    private var className: String? = null

    private var heading: Boolean? = null

    private var clickLabel: String? = null

    private var initializeCallback: ((View, AccessibilityNodeInfoCompat) -> Unit)? = null

    private var contentChangedCallback: (() -> Any?)? = null

    private var customActions: TreeMap<Int, AccessibilityActionNode>? = null

    private var actionsToRemove: MutableList<Int>? = null

    private var scrollable: Boolean? = null

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Runs before the delegate's own values are applied, so anything the callback sets on info
        // for checked, selected, checkable or className can be overwritten below.
        initializeCallback?.invoke(host, info)

        // Pull supplied data out of the box
        val checkedData = checkedSupplier?.let { it.invoke() as Boolean } ?: checked
        // A checked supplier's result is written back into the field, so getChecked reflects the
        // last initialization; the supplier must return a Boolean or the cast throws.
        setChecked(checkedData)

        val selectedData = selectedSupplier?.let { it.invoke() as Boolean } ?: selected
        setSelected(selectedData)

        info.isChecked = checked
        info.isSelected = selected
        info.isCheckable = checkable

        // Only touches isEnabled when a supplier exists, leaving the value from super otherwise.
        enabledSupplier?.let { info.isEnabled = it.invoke() as Boolean }

        (contentDescriptionSupplier?.invoke() as String?)?.let { info.contentDescription = it }

        className?.let { info.className = it }

        (hintTextSupplier?.invoke() as String?)?.let { info.hintText = it }

        // Relabels the standard click action without adding a new action id.
        clickLabel?.let { info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, it)) }

        // Any non-null value, including false, marks the node as a heading.
        heading?.let { info.isHeading = true }

        // TreeMap keys give actions in ascending id order; entries without a label or listener are
        // skipped rather than added.
        customActions?.keys?.forEach { id ->
            customActions?.get(id)?.let {
                val label = it.getLabel()
                if (label != null && it.getClickListener() != null) {
                    info.unwrap().addAction(AccessibilityNodeInfo.AccessibilityAction(id, label))
                }
            }
        }

        // Removal runs after the custom actions are added, so an id listed here is stripped even
        // if it was just added; the list is cleared, so removal applies to one initialization
        // only.
        actionsToRemove?.let {
            it.forEach { action -> info.unwrap().removeAction(AccessibilityNodeInfo.AccessibilityAction(action, null)) }
            it.clear()
        }
        // Overrides any className set by withName so scrollable nodes are announced as a seek bar.
        if (scrollable == true) {
            info.className = SeekBar::class.java.name
        }
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?,
    ): Boolean {
        // The custom listener runs and then super still handles the action, so the return value
        // comes from super, not from whether a custom action matched.
        customActions?.get(action)?.let { it.getClickListener()?.invoke() }
        return super.performAccessibilityAction(host, action, args)
    }

    /**
     * From [AccessibilityDelegate.sendAccessibilityEvent]
     *
     * Invokes the stored callback when the host gains accessibility focus
     *
     * @param host The view sending the event.
     * @param eventType The type of the event to send.
     */
    override fun sendAccessibilityEvent(
        host: View,
        eventType: Int,
    ) {
        // Only accessibility focus triggers the content-changed callback; other event types go
        // straight to super.
        when (eventType) {
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                contentChangedCallback?.invoke()
            }
        }
        super.sendAccessibilityEvent(host, eventType)
    }

    /**
     * Sets the associated screen's className to a [Button]
     *
     * @see [RequestBuilder2.withName]
     */
    override fun build() = withName(Button::class.java.name)

    /**
     * Sets the associated screen's className to a [SeekBar]
     *
     * @see [SeekBar]
     */
    override fun reset() = withName(SeekBar::class.java.name)

    /**
     * Sets the associated screen's className to a [Button], or to [ImageView] otherwise
     *
     * @param isButton - whether the node is a button
     */
    override fun setEnabled(isButton: Boolean) =
        if (isButton) withName(Button::class.java.name) else withName(ImageView::class.java.name)

    /**
     * Return the value of whether the associated accessibility node is currently checkable
     */
    fun getCheckable() = checkable

    /**
     * Return the value of whether the associated accessibility node is currently checked.
     */
    fun getChecked() = checked

    /**
     * Return the value of whether the associated accessibility node is currently selected.
     */
    fun getSelected() = selected

    /**
     * Sets the checked state of the accessibility node
     *
     * @param value - checked state
     */
    fun setChecked(value: Boolean) {
        checked = value
    }

    /**
     * Sets the selected state of the accessibility node
     *
     * @param value - selected state
     */
    fun setSelected(value: Boolean) {
        selected = value
    }

    /**
     * Set the node's content description to whatever text data [onClickListener] supplies
     *
     * @param onClickListener - content description supplier
     */
    override fun withPrimary(onClickListener: (() -> Any?)?) = apply { contentDescriptionSupplier = onClickListener }

    /**
     * A null listener changes nothing; a non-null one marks the node scrollable and registers or
     * replaces the scroll-forward action.
     */
    override fun withSecondary(onClickListener: (() -> Any?)?) = apply {
        onClickListener?.let {
            scrollable = true
            addCustomAction(
                AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD,
                "Scroll Up",
                it,
            )
        }
    }

    /**
     * Mirror of withSecondary for scroll-backward; either one alone is enough to make the node
     * report as a SeekBar.
     */
    override fun withTertiary(onClickListener: (() -> Any?)?) = apply {
        onClickListener?.let {
            scrollable = true
            addCustomAction(
                AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD,
                "Scroll Down",
                it,
            )
        }
    }

    /**
     * Set the accessibility node's className to whatever name is passed in
     *
     * @param name - class name
     */
    override fun withName(name: String) = apply { className = name }

    /**
     * Set the accessibility node ability to perform a corresponding action from a listener
     *
     * @param customActionId - id for the action
     * @param customActionLabel - name/label for the action
     * @param customActionListener - function run on invoke
     */
    fun addCustomAction(
        customActionId: Int,
        customActionLabel: String,
        customActionListener: () -> Any?,
    ): RequestBuilder2 = apply {
        // The map is created lazily on the first action, so customActions stays null until then.
        var map = customActions
        if (map == null) {
            map = TreeMap()
            customActions = map
        }
        // Reusing an id updates the existing node in place instead of adding a second entry.
        if (map.containsKey(customActionId)) {
            map[customActionId]?.apply {
                setLabel(customActionLabel)
                setClickListener(customActionListener)
            }
        } else {
            map[customActionId] =
                AccessibilityActionNode(
                    customActionLabel,
                    customActionListener,
                )
        }
    }

    /**
     * Holds the label and listener for a custom accessibility action
     *
     * @param label - name for the action
     * @param clickListener - listener that is invoked on call
     */
    class AccessibilityActionNode(
        private var label: String?,
        private var clickListener: (() -> Any?)?,
    ) {
        fun getLabel(): String? = label

        fun getClickListener(): (() -> Any?)? = clickListener

        fun setLabel(name: String?) {
            label = name
        }

        fun setClickListener(listener: (() -> Any?)?) {
            clickListener = listener
        }

        override fun toString(): String =
            "AccessibilityActionNode(" +
                "actionName=$label, " +
                "actionClickListener=$clickListener" +
                ")"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccessibilityActionNode) return false

            if (label != other.label) return false
            if (clickListener != other.clickListener) return false

            return true
        }

        override fun hashCode(): Int {
            // Calls hashCode on nullable values, which Kotlin resolves to 0 for null, keeping the
            // result consistent with equals.
            var result = label.hashCode()
            result = 31 * result + clickListener.hashCode()
            return result
        }
    }
}
