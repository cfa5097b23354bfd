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
        setAccessibilityActions(view, action)

    /** Add click and long-click actions. */
    @JvmStatic
    fun setAccessibilityClickAndLongClick(
        view: View?, action: Action2?, longClickAction: Action2?
    ) = setAccessibilityActions(view, action, longClickAction)

    /** Add generic background/border actions, optionally with a content description. */
    @JvmStatic
    fun setAccessibilityActions(
        view: View?,
        backgroundAction: Action2? = null,
        borderAction: Action2? = null,
        description: String? = null
    ) {
        // A null view adds nothing.
        view ?: return
        // Null actions are passed through to the delegate as they are.
        val delegate = view.defaultDelegate()
            .description(backgroundAction)
            .withHint(borderAction)
        // The description is set only when it is given, so an existing one stays when it is null.
        if (description != null) delegate.withClassName(description)
    }

    /** Add generic actions plus optional state and context descriptions. */
    @JvmStatic
    fun setAccessibilityActionsWithHint(
        view: View?,
        backgroundAction: Action2?,
        borderAction: Action2?,
        description: String?,
        stateAction: Action2?
    ) {
        view ?: return
        val delegate = view.defaultDelegate()
            .description(backgroundAction)
            .withHint(borderAction)
            .selected(stateAction)
        if (description != null) delegate.withClassName(description)
    }

    /** Marks the view as a heading when [forceFocus] is true. */
    @JvmStatic
    fun requestAccessibilityFocus(view: View?, forceFocus: Boolean?) {
        view ?: return
        view.defaultDelegate().apply {
            // Null or false leaves the delegate unchanged.
            if (forceFocus == true) asHeading()
        }
    }

    /** Set content description on a view. */
    @JvmStatic
    fun setAccessibilityText(view: View?, text: String?) {
        view ?: return
        view.defaultDelegate().apply {
            // A null text keeps the current content description.
            text?.let { withClassName(it) }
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
        setAccessibilityActions(view, action)
    }
}
