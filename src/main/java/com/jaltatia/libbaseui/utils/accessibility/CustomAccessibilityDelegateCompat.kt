/*
 * Collects accessibility settings for a view through chained builder calls and applies them each
 * time the framework asks this delegate to fill in an AccessibilityNodeInfoCompat. The builder
 * methods only record providers, flags and a TreeMap of custom actions keyed by action id, and
 * nothing touches the node until onInitializeAccessibilityNodeInfo runs. That is when the
 * providers are invoked, so the node shows the state at the moment it is built.
 * performAccessibilityAction sends ids found in the same map to their stored listener, and
 * sendAccessibilityEvent runs the focus listeners before the default dispatch. Inside the
 * initializer, later steps override earlier ones, so the order of the steps there decides which
 * setting wins.
 */
package com.jaltatia.libbaseui.utils.accessibility

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.SeekBar
import android.widget.Switch
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.accessibility.AccessibilityNodeBuilder
import app.functions.Action2
import java.util.TreeMap

/**
 * 使用 androidx.core.view.AccessibilityDelegateCompat 实现无障碍功能。
 */
@Suppress("MemberVisibilityCanBePrivate", "SENSELESS_COMPARISON", "unused")
class CustomAccessibilityDelegateCompat : AccessibilityDelegateCompat(), AccessibilityNodeBuilder {

    /**
     * Providers are invoked with no arguments on every node build, and their results are cast to
     * Boolean or String, so each provider must return the matching type.
     */
    private var enabledProvider: Action2? = null
    private var checkedProvider: Action2? = null
    private var contentDescriptionProvider: Action2? = null
    private var hintTextProvider: Action2? = null
    private var selectedProvider: Action2? = null
    private var focusedListener: Action2? = null
    private var focusClearedListener: Action2? = null
    /**
     * Runs right after the default setup and before every other step, so anything it writes to the
     * node can be replaced by the steps that follow.
     */
    private var nodeInfoInitializer: ((View, AccessibilityNodeInfoCompat) -> Unit)? = null
    private var className: String? = null
    private var actionClickLabel: String? = null

    private var heading: Boolean? = null

    /**
     * TreeMap keeps its keys sorted, so custom actions are added to the node in ascending id
     * order.
     */
    private var customActions: TreeMap<Int, CustomAction2>? = null

    /**
     * Filled by withRemovedActions and emptied after one node build.
     */
    private var customActionIds: MutableList<Int>? = null

    /**
     * Stays null until a scroll action is registered; true forces the SeekBar class name onto the
     * node.
     */
    private var scrollable: Boolean? = null

    /**
     * Only checkedState sets this to true; clearProviders leaves it unchanged.
     */
    private var checkable = false

    private var checked = false

    private var selected = false

    private var clickDisabled = false

    private var liveRegion = false

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        nodeInfoInitializer?.invoke(host, info)

        // The provider's result is stored back into checked, so with no provider the last stored
        // value is reported, which is false until something sets it. For example, after
        // checkedState { true } the field becomes true and the node is checked.
        setChecked(checkedProvider?.let { it.invoke() as Boolean } ?: isChecked())

        setSelected(selectedProvider?.let { it.invoke() as Boolean } ?: isSelected())

        info.isChecked = isChecked()

        info.isSelected = isSelected()

        info.isCheckable = isCheckable()

        // Without a provider the enabled state from the default setup is kept.
        if (enabledProvider != null) {
            info.isEnabled = enabledProvider?.invoke() as Boolean
        }
        try {
            // An exception from the provider, including a failed cast of a non-String result, is
            // swallowed, and the node keeps the description it already had.
            val description = contentDescriptionProvider?.invoke() as String?
            if (description != null) {
                info.contentDescription = description
            }
        } catch (e: Exception) {

        }

        // This class name can still be replaced by the SeekBar name further down when scrollable
        // is true.
        if (className != null) {
            info.className = className
        }
        try {
            val hintText = hintTextProvider?.invoke() as String?
            if (hintText != null) {
                info.hintText = hintText
            }
        } catch (e: Exception) {

        }
        // Adds the standard click action with a spoken label; the clickDisabled step later removes
        // it again by id.
        if (actionClickLabel != null) {
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    actionClickLabel
                )
            )
        }
        // A non-null value sets the heading state, so setHeading(false) clears it.
        if (heading != null) {
            info.isHeading = heading!!
        }

        // Entries with a null label or a null listener are skipped and never shown on the node.
        if (customActions != null) {
            for (actionNodeKey in customActions!!.keys) {
                //正常来说customAction不可能为null
                val customAction = customActions!![actionNodeKey]
                //把自定义的AccessibilityActionNode加进AccessibilityNodeInfo
                if (customAction != null && customAction.actionLabel != null && customAction.actionListener != null)
                    // The platform AccessibilityAction is used through unwrap so that any integer
                    // id can be added with a label.
                    info.unwrap().addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            actionNodeKey,
                            customAction.actionLabel
                        )
                    )
            }

        }
        // The ids are removed once and then cleared, so a later node rebuild shows them again
        // unless withRemovedActions is called again.
        if (customActionIds != null) {
            // 判断是否需要移除无障碍信息自定义ID
            for (actionId in customActionIds!!) {
                // Platform AccessibilityAction equality compares only the id, so a null label
                // still matches an action added with a label.
                info.unwrap().removeAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        actionId,
                        null
                    )
                )
            }
            customActionIds!!.clear()
        }

        // Runs after the className step, so a scrollable node reports SeekBar even if
        // withClassName chose another class.
        if (scrollable == true) {
            info.className = SeekBar::class.java.name
        }
        // Comes after the click-label step, so disableClick wins over withClickActionLabel.
        if (clickDisabled) {
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            info.isClickable = false
        }
        if (liveRegion) {
            // A polite live region has its changes announced without interrupting speech already
            // in progress.
            info.liveRegion = ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE
        }

    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // A registered listener runs and the action is reported as handled; other actions go to
        // the default handling.
        if (customActions != null && customActions!!.containsKey(action)) {
            // The lookup is by id only, so ids such as ACTION_SCROLL_FORWARD stored by the scroll
            // builders are handled here and never reach the default scrolling.
            val customAction = customActions!![action]
            //要是真找到了对应的listener，不管列表里有没有也就执行了，没找到就都不找了
            if (customAction != null) {
                val clikcAction = customAction.actionListener
                if (clikcAction != null) {
                    clikcAction.invoke()
                    return true
                }
            }
        }
        return super.performAccessibilityAction(host, action, args)
    }

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        // Both listeners run before the event is passed on, on every call with the matching type.
        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            focusedListener?.invoke()
        }
        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
            focusClearedListener?.invoke()
        }
        super.sendAccessibilityEvent(host, eventType)
    }

    /**
     * Takes effect only on the next node build.
     */
    override fun disableClick(): AccessibilityNodeBuilder {
        this.clickDisabled = true
        return this
    }

    /** Undoes [disableClick], so clicks are handled again. */
    override fun enableClick(): AccessibilityNodeBuilder {
        this.clickDisabled = false
        return this
    }

    override fun withHint(provider: Action2?): AccessibilityNodeBuilder {
        this.hintTextProvider = provider
        return this
    }

    /**
     * A null provider changes nothing; the action is stored under the standard scroll-forward id
     * so that performAccessibilityAction picks it up.
     */
    override fun withScrollForwardAction(provider: Action2?): AccessibilityNodeBuilder {
        if (provider != null) {
            this.scrollable = true
            withCustomAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD, "Scroll Up", provider)
        }
        return this
    }

    /**
     * When a selected provider is set, each node build overwrites this value.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun setHeading(isHeading: Boolean): AccessibilityNodeBuilder {
        this.heading = isHeading
        return this
    }

    override fun description(provider: Action2?): AccessibilityNodeBuilder {
        this.contentDescriptionProvider = provider
        return this
    }

    /**
     * asSeekBar, asButton and asSwitch all call this method, so the last call wins.
     */
    override fun withClassName(className: String): AccessibilityNodeBuilder {
        this.className = className
        return this
    }

    override fun withEnabledState(provider: Action2?): AccessibilityNodeBuilder {
        this.enabledProvider = provider
        return this
    }

    // 提供选中状态的同时将节点设为可选中
    override fun checkedState(provider: Action2?): AccessibilityNodeBuilder {
        this.checkedProvider = provider
        setCheckable(true)
        return this
    }

    /**
     * An existing entry is updated in place instead of being added twice. For example, (1001, "A",
     * f) followed by (1001, "B", g) leaves a single entry with label B and listener g.
     */
    override fun withCustomAction(
        customActionId: Int,
        customActionLabel: String,
        customActionListener: Action2
    ): AccessibilityNodeBuilder {
        if (customActions == null) {
            customActions = TreeMap()
        }
        if (customActions!!.containsKey(customActionId)) {
            val customAction = customActions!![customActionId]
            //找到了就更新下其中的内容
            if (customAction != null) {
                customAction.actionLabel = customActionLabel
                customAction.actionListener = customActionListener
            }
        } else {
            customActions?.put(
                customActionId,
                CustomAction2(customActionLabel, customActionListener)
            )
        }
        return this
    }

    override fun asSeekBar(): AccessibilityNodeBuilder {
        withClassName(SeekBar::class.java.name)
        return this
    }

    override fun asButton(): AccessibilityNodeBuilder {
        withClassName(Button::class.java.name)
        return this
    }

    override fun asLiveRegion(): AccessibilityNodeBuilder {
        this.liveRegion = true
        return this
    }

    override fun asSwitch(): AccessibilityNodeBuilder {
        withClassName(Switch::class.java.name)
        return this
    }

    override fun asHeading(): AccessibilityNodeBuilder {
        this.heading = true
        return this
    }

    override fun withFocusedListener(provider: Action2?): AccessibilityNodeBuilder {
        this.focusedListener = provider
        return this
    }

    /**
     * Leaves scrollable unchanged, so a node that once had scroll actions keeps the SeekBar class
     * name.
     */
    override fun clearCustomActions(): AccessibilityNodeBuilder {
        if (customActions != null) {
            customActions!!.clear()
        }
        return this
    }

    override fun withScrollBackwardAction(provider: Action2?): AccessibilityNodeBuilder {
        if (provider != null) {
            this.scrollable = true
            withCustomAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD, "Scroll Down", provider)
        }
        return this
    }

    override fun selected(provider: Action2?): AccessibilityNodeBuilder {
        this.selectedProvider = provider
        return this
    }

    override fun withFocusClearedListener(provider: Action2?): AccessibilityNodeBuilder {
        this.focusClearedListener = provider
        return this
    }

    /**
     * Leaves enabledProvider, both focus listeners, all flags, the class name and the actions in
     * place, and checked and selected keep their last provider results.
     */
    override fun clearProviders() {
        nodeInfoInitializer = null
        selectedProvider = null
        checkedProvider = null
        contentDescriptionProvider = null
        hintTextProvider = null
    }

    /**
     * Null arguments do nothing. Otherwise the target's traversal order changes right away, and
     * the saved value is written back when this node next reports accessibility focus.
     */
    override fun setTraversalBeforeUntilFocused(targetView: View?, viewId: Int?) {
        if (targetView == null || viewId == null)
            return
        val traversalBefore = targetView.accessibilityTraversalBefore
        targetView.accessibilityTraversalBefore = viewId
        // 获得焦点后恢复原来的遍历顺序
        withFocusedListener {
            targetView.accessibilityTraversalBefore = traversalBefore
        }
    }

    override fun withClickActionLabel(actionClickLabel: String?): AccessibilityNodeBuilder {
        this.actionClickLabel = actionClickLabel
        return this
    }

    override fun withRemovedActions(customActionIdList: List<*>): AccessibilityNodeBuilder {
        // Replaces ids still pending from an earlier call instead of appending to them.
        if (this.customActionIds != null) {
            this.customActionIds!!.clear()
        } else {
            this.customActionIds = mutableListOf()
        }
        this.customActionIds?.addAll(customActionIdList as List<Int>)
        return this
    }

    /**
     * 自定义的无障碍节点
     */
    class CustomAction2(
        var actionLabel: String?,
        var actionListener: Action2?
    ) {
        /**
         * Equality depends on the label and the listener; whether two listeners are equal is
         * decided by the listener's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomAction2) return false

            if (actionLabel != other.actionLabel) return false
            if (actionListener != other.actionListener) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same two fields as equals and counts null as 0, so objects that are equal
            // produce equal hashes.
            var result = actionLabel?.hashCode() ?: 0
            result = 31 * result + (actionListener?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AccessibilityActionNode(actionName=$actionLabel, actionClickListener=$actionListener)"
        }
    }

    fun isCheckable(): Boolean {
        return checkable
    }

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }

    fun isChecked(): Boolean {
        return checked
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun isSelected(): Boolean{
        return selected
    }
}
