package app.accessibility

import android.text.TextPaint
import android.view.View
import app.functions.Action2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility

/**
 * Adds semantic accessibility actions — clicks, focus, text, and scaling.
 */
object AccessibilityActions {

    /** Add a click action. */
    @JvmStatic
    fun setAccessibilityClick(view: View?, action: Action2?) =
        setDescriptionAndHint(view, action)

    /** Add click and long-click actions. */
    @JvmStatic
    fun setAccessibilityClickAndLongClick(
        view: View?, action: Action2?, longClickAction: Action2?
    ) = setDescriptionAndHint(view, action, longClickAction)

    /** Set the description and hint providers, optionally with a class name. */
    @JvmStatic
    fun setDescriptionAndHint(
        view: View?,
        description: Action2? = null,
        hint: Action2? = null,
        className: String? = null
    ) {
        // A null view adds nothing.
        view ?: return
        // Null providers are passed through to the delegate as they are.
        val delegate = view.defaultDelegate()
            .description(description)
            .withHint(hint)
        // The class name is set only when it is given, so an existing one stays when it is null.
        if (className != null) delegate.withClassName(className)
    }

    /** Set the description, hint and selected-state providers, optionally with a class name. */
    @JvmStatic
    fun setAccessibilityActionsWithHint(
        view: View?,
        description: Action2?,
        hint: Action2?,
        className: String?,
        stateAction: Action2?
    ) {
        view ?: return
        val delegate = view.defaultDelegate()
            .description(description)
            .withHint(hint)
            .selected(stateAction)
        if (className != null) delegate.withClassName(className)
    }

    /** Marks the view as a heading when [isHeading] is true. */
    @JvmStatic
    fun markAsHeading(view: View?, isHeading: Boolean?) {
        view ?: return
        view.defaultDelegate().apply {
            // Null or false leaves the delegate unchanged.
            if (isHeading == true) asHeading()
        }
    }

    /** Set the accessibility class name on a view. */
    @JvmStatic
    fun setDelegateClassName(view: View?, className: String?) {
        view ?: return
        view.defaultDelegate().apply {
            // A null class name keeps the current one.
            className?.let { withClassName(it) }
        }
    }

    /** Scales a TextPaint's text size. */
    @JvmStatic
    fun scaleTextPaint(textPaint: TextPaint, maxFontScale: Float?) {
        // This delegates so both helpers use the same scaling cap.
        AccessibilityViewHelper.scaleTextPaint(textPaint, maxFontScale)
    }

    /** Marks the view important for accessibility and adds a click action. */
    @JvmStatic
    fun resetAndSetClick(view: View?, action: Action2?) {
        view ?: return
        // Marking comes first so that the view is exposed to accessibility services before the
        // click action is attached.
        view.markImportantForAccessibility()
        setDescriptionAndHint(view, action)
    }
}
