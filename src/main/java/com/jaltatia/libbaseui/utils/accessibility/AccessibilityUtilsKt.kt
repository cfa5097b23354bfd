/*
 * Accessibility helpers for Android views, shared by the rest of the UI code. Most view helpers
 * first get or install an AccessibilityNodeBuilder delegate through getOrCreateDelegate, then
 * chain builder calls that supply descriptions, roles and states as lambdas. Font-scale checks
 * against AccessibilitySettings.screenScale decide whether long-press tooltips are bound, and
 * isTalkBackEnabled gates click routing and spoken announcements. Menu action views are kept in
 * step with their MenuItem by a pre-draw listener that is added on attach and removed on detach.
 */
@file:JvmName("AccessibilityUtilsKt")

package com.jaltatia.libbaseui.utils.accessibility

import app.accessibility.AccessibilityNodeBuilder
import app.accessibility.AccessibilitySettings
import app.accessibility.ThemeColors
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat
import app.resources4.AttrIds
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.resources.StringIds
import ui.tooltip.SimpleTooltipPopup

private val adaViewIds = listOf(
    ResourceIds.ada_view_1, ResourceIds.ada_view_2, ResourceIds.ada_view_3, ResourceIds.ada_view_4,
    ResourceIds.ada_view_5, ResourceIds.ada_view_6, ResourceIds.ada_view_7, ResourceIds.ada_view_8,
    ResourceIds.ada_view_9, ResourceIds.ada_view_10, ResourceIds.ada_view_11, ResourceIds.ada_view_12,
    ResourceIds.ada_view_13, ResourceIds.ada_view_14, ResourceIds.ada_view_15, ResourceIds.ada_view_16,
    ResourceIds.ada_view_17, ResourceIds.ada_view_18, ResourceIds.ada_view_19, ResourceIds.ada_view_20,
    ResourceIds.ada_view_21, ResourceIds.ada_view_22, ResourceIds.ada_view_23, ResourceIds.ada_view_24,
    ResourceIds.ada_view_25, ResourceIds.ada_view_26, ResourceIds.ada_view_27, ResourceIds.ada_view_28,
    ResourceIds.ada_view_29, ResourceIds.ada_view_30
)

// Falls back to the last id when the index is out of range
public fun getAdaViewId(index: Int): Int {
    // With 30 ids, index 0 gives ada_view_1 and index 29 gives ada_view_30; index 30 or -1 also
    // gives ada_view_30.
    if (index >= 0 && index < adaViewIds.size) {
        return adaViewIds[index]
    }
    return adaViewIds[adaViewIds.size - 1]
}

public fun View.defaultDelegate(): AccessibilityNodeBuilder {
    return setDelegateDescription("ACCESS_DEFAULT_CONTENT_DESCRIPTION")
}

public fun View.setDelegateDescription(contentDescription: String): AccessibilityNodeBuilder {
    // The sentinel string leaves any existing contentDescription in place, so defaultDelegate only
    // attaches the delegate.
    if (contentDescription != "ACCESS_DEFAULT_CONTENT_DESCRIPTION") {
        this.contentDescription = contentDescription
    }
    return getOrCreateDelegate()
}

public fun View.getOrCreateDelegate(): AccessibilityNodeBuilder {
    // An existing builder is reused, so repeated calls add to one delegate's settings; any other
    // kind of delegate is replaced.
    val existingDelegate = ViewCompat.getAccessibilityDelegate(this)
    if (existingDelegate is AccessibilityNodeBuilder) {
        return existingDelegate
    }

    val newDelegate = CustomAccessibilityDelegateCompat()
    ViewCompat.setAccessibilityDelegate(this, newDelegate)
    return newDelegate
}

public fun RadioGroup.setRadioButtonsDelegates() {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is CompoundButton) {
            // The lambda reads isChecked each time it is called, so the selected state follows
            // later check changes.
            child.defaultDelegate().selected {
                child.isChecked
            }
        }
    }
}

public fun RadioGroup.disableCheckedRadioClicks() {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is CompoundButton) {
            // This sets clickability once from the current checked state, so it must run again
            // after the checked button changes.
            child.isClickable = !child.isChecked
        }
    }
}

public fun MenuItem.bindMenuItem() {
    setupMenuItemActionView()
}

public fun View.setAccessibilityTextAction(text: String?, delta: Float? = 1.0f, isForce: Boolean? = false) {
    // A null text binds nothing; a non-null text gets a tooltip only under the scale-or-force rule
    // in showTextTooltip.
    if (text == null) return
    showTextTooltip(this, delta, isForce, text)
}

public fun View.setTextDescription(text: String?) {
    setAccessibilityTextAction(text)
}

public fun View.setAccessibleClickListener(action: (View) -> Unit) {
    this.setOnClickListener { view ->
        if (isTalkBackEnabled(context)) {
            action(view)
        }
    }
}

public fun View.setAccessibilityAction(afterAccessibilityAction: (() -> Any?)?) {
    // Uses a strict threshold of 1.0 with no force option, so at scale 1.0 no long-click tooltip
    // is bound.
    if (isFontScaleLarge(1.0f)) {
        SimpleTooltipPopup.bindLongClick(this, context, afterAccessibilityAction, null)
    }
}

@JvmOverloads
public fun applyAccessibilityAction(
    view: View?,
    delta: Float? = 1.0f,
    isForce: Boolean? = false,
    action: (() -> Any?)?
) {
    if (view != null) {
        showActionTooltip(view, delta, isForce, action)
    }
}

private fun showActionTooltip(
    view: View,
    delta: Float? = 1.0f,
    isForce: Boolean? = false,
    action: (() -> Any?)?,
    secondaryAction: (() -> Any?)? = null
) {
    // Tooltips appear only when the system font scale is above delta (1.0 when null) or isForce is
    // true.
    if (!isFontScaleLarge(delta) && isForce != true) return
    SimpleTooltipPopup.bindLongClick(view, view.context, action, secondaryAction)
}

private fun showTextTooltip(
    view: View,
    delta: Float? = 1.0f,
    isForce: Boolean? = false,
    text: String,
    secondaryText: String? = null
) {
    // Same gate as showActionTooltip: with screenScale 1.3, delta 1.0 binds the tooltip, delta 1.3
    // does not unless isForce is true.
    if (!isFontScaleLarge(delta) && isForce != true) return
    SimpleTooltipPopup.bindTextLongClick(view, view.context, text, secondaryText)
}

public fun View.observeVisibility(lifecycleOwner: LifecycleOwner, action: (isVisible: Boolean) -> Unit) {
    // Returning true lets every draw go ahead; the action runs before each draw, not only when
    // visibility changes.
    val listener = ViewTreeObserver.OnPreDrawListener {
        action(visibility == View.VISIBLE)
        true
    }
    viewTreeObserver.addOnPreDrawListener(listener)
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            viewTreeObserver.removeOnPreDrawListener(listener)
        }
    })
    // Reports the current visibility once right away, before any pre-draw pass.
    action(visibility == View.VISIBLE)
}

public fun View.setTraversalBefore(viewId: Int) {
    accessibilityTraversalBefore = viewId
}

public fun View?.setTraversalAfter(viewId: Int) {
    if (this != null) {
        accessibilityTraversalAfter = viewId
    }
}

public fun getFontScale(context: Context): Float {
    try {
        // Any failure, including a missing setting, falls back to the default scale of 1.0.
        return Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE)
    } catch (_: Throwable) {
    }
    return 1.0f
}

public fun getPositionDescription(position: Int, total: Int, msgText: String): String {
    val positionInfo = ResourceUtils.getFormattedString(
        StringIds.desc_point_text_item_of_total,
        position,
        total
    )

    // Uses the ", " separator, so an empty msgText leaves only the position text.
    return joinWithOptionalSpace(positionInfo, msgText)
}

public fun View.setPositionDescription(position: Int, total: Int, msgText: String) {
    // The range checks run only in debug builds; release builds format whatever numbers are
    // passed.
    if (ServiceKeys.isDebugBuild()) {
        require(position > 0) { "Position should start from 1" }
        require(total > 0) { "Total count must be positive" }
        require(position <= total) { "Position cannot exceed total count" }
    }

    contentDescription = getPositionDescription(position, total, msgText)
}

public fun setSequentialPositionDescriptions(textList: List<TextView?>) {
    // Null and non-VISIBLE views are skipped before numbering, so with three views and the middle
    // one GONE, the others become 1 of 2 and 2 of 2.
    val validViews = textList.filterNotNull().filter { it.visibility == View.VISIBLE }

    validViews.forEachIndexed { index, view ->
        view.setPositionDescription(
            position = index + 1,
            total = validViews.size,
            msgText = view.text.toString()
        )
    }
}

public fun View?.announceForAccessibilityIfEnabled(message: String?) {
    // Any exception from the announcement is swallowed, and nothing is spoken when TalkBack is
    // off.
    try {
        if (this == null || message == null) return
        if (!isTalkBackEnabled(this.context)) return
        this.announceForAccessibility(message)
    } catch (_: Throwable) {
    }
}

public fun View?.announceAccessibilityEvent(message: String?) {
    try {
        if (this == null || message == null) return
        if (!isTalkBackEnabled(this.context)) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val targetView = if (this.isAccessibilityFocused || this.isFocused) {
                this
            } else {
                val root = this.rootView
                // When no focused view is found, targetView is null and no event is sent.
                root.findAccessibilityFocusedView()
            }

            // The message is delivered as a state change on the focused view instead of a plain
            // announcement.
            val event = AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED).also { event ->
                event.contentChangeTypes = AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION
                event.text.add(message)
            }

            targetView?.sendAccessibilityEventUnchecked(event)
        } else {
            // Before API 30 the message is passed to announceForAccessibility.
            this.announceForAccessibility(message)
        }
    } catch (_: Throwable) {
    }
}

private fun View.findAccessibilityFocusedView(): View? {
    try {
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Each child's own focus is checked before its subtree, so the first focused view
                // in child order wins.
                if (child.isAccessibilityFocused || child.isFocused) return child
                if (child is ViewGroup) {
                    child.findAccessibilityFocusedView()?.let { return it }
                }
            }
        }
        // Falls back to the view itself when no descendant is focused.
        return if (this.isAccessibilityFocused || this.isFocused) this else null
    } catch (_: Throwable) {
        return null
    }
}

public fun View?.makeLiveRegion(message: String?) {
    try {
        if (this == null || message == null) return
        if (!isTalkBackEnabled(this.context)) return

        this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        this.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        // Clearing first makes the next assignment a change even when the message equals the
        // current description, so the polite live region can report a repeated message.
        this.contentDescription = ""
        this.contentDescription = message
        this.clearFocus()
    } catch (_: Throwable) {
    }
}

public fun isFontScaleChanged(scale: Float? = 1.0f): Boolean {
    return AccessibilitySettings.screenScale.compareTo(1.0f) != 0
}

private fun isFontScaleLarge(scale: Float?): Boolean {
    // A null scale counts as 1.0, and the comparison is strict: screenScale 1.0 against 1.0 gives
    // false.
    return AccessibilitySettings.screenScale.compareTo(scale ?: 1.0f) > 0
}

public fun isFontScaleAtLeast(scale: Float = 1.4f): Boolean {
    // Inclusive, unlike isFontScaleLarge: with the default 1.4, a screenScale of exactly 1.4
    // counts.
    return AccessibilitySettings.screenScale.compareTo(scale) >= 0
}

public fun isFontScaleExtraLarge(): Boolean {
    return isFontScaleAtLeast()
}

public fun isTalkBackEnabled(context: Context): Boolean {
    val a11yManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Needs both the accessibility service and touch exploration, so other services without touch
    // exploration give false.
    return a11yManager.isEnabled && a11yManager.isTouchExplorationEnabled
}

public fun hideChildrenFromAccessibility(view: View) {
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            // Every descendant is marked, but the view passed in is left unchanged.
            child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            if (child is ViewGroup) {
                hideChildrenFromAccessibility(child)
            }
        }
    }
}

public fun View.markImportantForAccessibility() {
    this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    // The view becomes one accessibility node whose descendants are no longer read separately.
    hideChildrenFromAccessibility(this)
}

public fun View.bindSwitchAccessibility(switchView: TPSwitchCompat, valueTextView: TextView?, afterToggle: (() -> Unit)? = null) {
    this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    switchView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    valueTextView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    // With TalkBack on, a tap on the row toggles the hidden switch and then runs afterToggle; with
    // TalkBack off the row click does nothing.
    this.setOnClickListener {
        if (isTalkBackEnabled(context)) {
            switchView.performClick()
            afterToggle?.invoke()
        }
    }
    // The builder lambdas read the text, checked and enabled state each time they are called, so
    // the row is announced as a Switch with current values.
    this.defaultDelegate()
        .description {
            valueTextView?.text?.toString() ?: ""
        }
        .withClassName(Switch::class.java.name)
        .checkedState {
            switchView.isChecked
        }
        .withEnabledState {
            switchView.isEnabled
        }
}

public fun AccessibilityNodeBuilder.setButtonClassName(): AccessibilityNodeBuilder {
    withClassName(Button::class.java.name)
    return this
}

public fun joinStrings(vararg ts: String): String {
    return joinWithOptionalSpace(*ts)
}

public fun joinTextViews(vararg views: TextView): String {
    return joinVisibleTexts(*views)
}

// Joins the non-empty strings with a space or with ", "
public fun joinWithOptionalSpace(vararg ts: String, needsSpace: Boolean? = false): String {
    val separator = if (needsSpace == true) " " else ", "
    val nonEmptyTexts = ts.filter { it.isNotEmpty() }
    val format = StringBuilder().apply {
        nonEmptyTexts.forEachIndexed { index, _ ->
            if (index > 0) append(separator)
            append("%s")
        }
    }.toString()

    return String.format(format, *nonEmptyTexts.toTypedArray())
}

public fun joinVisibleTexts(vararg views: TextView, separator: String = ", "): String {
    // Non-visible views and views with blank text are dropped before joining.
    val texts = views.filter { it.visibility == View.VISIBLE && !it.text.isBlank() }
        .map { it.text.toString() }
        .toTypedArray()
    // A blank separator picks the single-space join; any other separator is inserted between the
    // texts.
    if (!separator.isBlank()) return texts.joinToString(separator)
    return joinWithOptionalSpace(*texts, needsSpace = true)
}

private fun Context.findActivity(): Activity? {
    if (this is Activity) return this

    // Walks down the wrapper chain until an Activity is found; a context that is neither an
    // Activity nor a wrapper gives null.
    if (this is ContextWrapper) return baseContext.findActivity()
    return null
}

public fun MenuItem.setupMenuItemActionView(title: String? = null, allCaps: Boolean = false) {
    val actionView = this.actionView

    // Only TextView action views are set up; any other action view is left unchanged.
    if (actionView != null && actionView is TextView) {
        actionView.text = title ?: this.title
        actionView.isAllCaps = allCaps

        actionView.setOnClickListener {
            // The click goes to the hosting Activity's onOptionsItemSelected only when the item is
            // enabled.
            performMenuItemClick(this, actionView, it)
        }

        actionView.setAccessibilityTextAction(actionView.text.toString())

        actionView.defaultDelegate().asButton()
            .withEnabledState { isEnabled }

        val preDrawListener = ViewTreeObserver.OnPreDrawListener {
            updateMenuItemView(actionView, this)
        }

        // The listener is added now if attached and again on every attach; it is removed on
        // detach, so the view does not keep it while it is off the window.
        if (actionView.isAttachedToWindow) {
            actionView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
        actionView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        })
        // Disabled items are drawn at half alpha from the start, before the first pre-draw update.
        actionView.alpha = if (isEnabled) 1.0f else 0.5f

        // The item title is cleared once its text is on the action view; a title set on the item
        // later is copied to the view on the next pre-draw.
        this.title = null
    }
}

private fun performMenuItemClick(item: MenuItem, view: View, clickedView: View) {
    if (item.isEnabled) {
        val context = view.context
        val activity = context.findActivity()
        activity?.onOptionsItemSelected(item)
    }
}

private fun updateMenuItemView(view: View, item: MenuItem): Boolean {
    // The cast holds because the listener is only installed on TextView action views.
    val actionView = view as TextView

    actionView.alpha = if (item.isEnabled) 1f else 0.5f
    actionView.setTextColor(
        if (item.isEnabled)
            ThemeColors.getPrimaryColor(actionView.context)
        else
            ThemeColors.getPrimaryTextColor(actionView.context)
    )

    item.title?.let {
        // Text and tooltip are rebuilt only when the title differs from the shown text, so
        // unchanged titles cost nothing per frame.
        if (actionView.text != it) {
            actionView.text = it
            view.setAccessibilityTextAction(it.toString())
        }
    }
    return true
}

public fun View.requestAccessibilityFocus() {
    // Input focus is requested first, then accessibility focus, so TalkBack's cursor lands on the
    // same view.
    requestFocus()
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}

public fun getDevicePowerButtonResId(context: Context?): Int {
    if (context == null) return DrawableIds.selector_button_device_power_small
    // A theme can replace the power button drawable through the attribute; otherwise the small
    // default selector is used.
    return context.resolveResourceId(AttrIds.devicePowerButtonSmall)
        ?: DrawableIds.selector_button_device_power_small
}

public fun Context?.resolveResourceId(@AttrRes attrResId: Int): Int? {
    if (this == null) return null
    return try {
        TypedValue().apply {
            // If the attribute does not resolve, resourceId stays 0, and null is returned so the
            // fallback drawable above is used.
            theme.resolveAttribute(attrResId, this, true)
        }.resourceId.takeIf { it != 0 }
    } catch (_: Throwable) {
        null
    }
}

public fun bindButtonRole(view: View?) {
    // Gives the view a Button class name, reusing any existing builder delegate; a null view does
    // nothing.
    view?.getOrCreateDelegate()?.setButtonClassName()
}

public fun setTraversalBeforeUntilFocused(view: View?, @IdRes viewId: Int?) {
    // Does nothing unless both the view and the id are present.
    if (view != null && viewId != null) {
        view.defaultDelegate().setTraversalBeforeUntilFocused(view, viewId)
    }
}
