/*
 * Builds a Material Snackbar from style options gathered in a Builder and decides whether to show
 * it. make runs the caller's lambda on a new Builder. build then copies the values into a
 * ThemedSnackbar, whose constructor calls applyStyle to create the Snackbar and adjust its text,
 * icon, action button, placement and callbacks. A companion flag is set while a dismissible
 * snackbar is on screen and cleared by its dismiss callback. Later non-dismissible snackbars check
 * that flag to decide between being shown and only having their callback notified. make returns
 * the underlying Snackbar in every case.
 */
package app.ui.snackbar

import android.graphics.PorterDuff
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.TextViewCompat
import app.resource3.DimenIds
import app.resource3.StringRes2
import app.drarimex.util.systemTopInset
import app.drarimex.util.themeTopInset
import com.google.android.material.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

/**
 * The fields mirror the Builder's options and are read once by applyStyle. The exception is
 * actionListener, which the click handlers read when the action is tapped.
 */
class ThemedSnackbar private constructor(
    private val parentView: View,
    private val message: CharSequence
) {
    @ColorInt
    private var textColor: Int? = null
    private var iconRes: Int? = null
    @ColorInt
    private var iconTintColor: Int? = null
    private var actionText: CharSequence? = null
    private var actionIconRes: Int? = null
    @StringRes
    private var actionTextRes: Int? = null
    private var centerAction: Boolean = false
    @ColorInt
    private var actionTextColor: Int? = null
    private var backgroundRes: Int? = null
    @ColorInt
    private var backgroundTint: Int? = null
    private var backgroundTintMode: PorterDuff.Mode? = null
    private var anchorId: Int? = null
    private var animationMode: Int? = null
    private var duration: Int = Snackbar.LENGTH_SHORT
    private var maxLines: Int? = null
    private var topPlacement: Boolean = false
    private var topInset: Int = 0
    private var applyStatusBarInset: Boolean = false
    private var inlineAction: Boolean = false
    private var actionListener: (() -> Unit)? = null
    private var callback: BaseTransientBottomBar.BaseCallback<Snackbar>? = null

    /**
     * Assigned only inside applyStyle. make reaches snackBar through the builder constructor
     * chain, which always runs applyStyle first.
     */
    private lateinit var snackBar: Snackbar

    /**
     * A mutable option holder handed to the lambda passed to make. Properties with a private
     * setter can be changed only from inside Builder, so build passes their declared defaults
     * unless that happens.
     */
    class Builder(
        val parent: View,
        val content: CharSequence
    ) {
        @ColorInt
        var textColor: Int? = null
        var iconRes: Int? = null
        @ColorInt
        var iconTintColor: Int? = null; private set
        var actionText: CharSequence? = null
        var actionIconRes: Int? = null; private set
        @StringRes
        var actionTextRes: Int? = null; private set
        var centerAction: Boolean = false; private set
        @ColorInt
        var actionTextColor: Int? = null
        var backgroundRes: Int? = null
        @ColorInt
        var backgroundTint: Int? = null
        var backgroundTintMode: PorterDuff.Mode? = null
        var anchorId: Int? = null; private set
        var animationMode: Int? = null
        var duration: Int = Snackbar.LENGTH_SHORT
        var maxLines: Int? = null
        var topPlacement: Boolean = false
        var topInset: Int = 0; private set
        var applyStatusBarInset: Boolean = false; private set
        var inlineAction: Boolean = false; private set
        var actionListener: (() -> Unit)? = null
        /**
         * The same callback object is added to the Snackbar in applyStyle, and make also calls it
         * directly when the snackbar is suppressed.
         */
        var callback: Snackbar.Callback? = null

        /**
         * Read only by make. It sets the shared shown flag and makes this snackbar display even
         * when another dismissible one is up.
         */
        var isDismissible: Boolean = false
        var textKey: String = ""; private set

        fun build(): ThemedSnackbar {
            return ThemedSnackbar(this)
        }
    }

    /**
     * Copies every option before calling applyStyle, because applyStyle reads these fields to
     * build the Snackbar.
     */
    private constructor(
        parentView: View,
        message: CharSequence,
        textColor: Int?,
        iconRes: Int?,
        iconTintColor: Int?,
        actionText: CharSequence?,
        actionIconRes: Int?,
        actionTextRes: Int?,
        centerAction: Boolean,
        actionTextColor: Int?,
        backgroundRes: Int?,
        backgroundTint: Int?,
        backgroundTintMode: PorterDuff.Mode?,
        anchorId: Int?,
        animationMode: Int?,
        duration: Int,
        maxLines: Int?,
        topPlacement: Boolean,
        topInset: Int,
        applyStatusBarInset: Boolean,
        inlineAction: Boolean,
        actionListener: (() -> Unit)?,
        callback: Snackbar.Callback?
    ) : this(parentView, message) {
        this.textColor = textColor
        this.iconRes = iconRes
        this.iconTintColor = iconTintColor
        this.actionText = actionText
        this.actionIconRes = actionIconRes
        this.actionTextRes = actionTextRes
        this.centerAction = centerAction
        this.actionTextColor = actionTextColor
        this.backgroundRes = backgroundRes
        this.backgroundTint = backgroundTint
        this.backgroundTintMode = backgroundTintMode
        this.anchorId = anchorId
        this.animationMode = animationMode
        this.duration = duration
        this.maxLines = maxLines
        this.topPlacement = topPlacement
        this.topInset = topInset
        this.applyStatusBarInset = applyStatusBarInset
        this.inlineAction = inlineAction
        this.actionListener = actionListener
        this.callback = callback
        applyStyle()
    }

    /**
     * Maps each Builder property to the constructor parameter of the same name.
     */
    private constructor(builder: Builder) : this(
        parentView = builder.parent,
        message = builder.content,
        textColor = builder.textColor,
        iconRes = builder.iconRes,
        iconTintColor = builder.iconTintColor,
        actionText = builder.actionText,
        actionIconRes = builder.actionIconRes,
        actionTextRes = builder.actionTextRes,
        centerAction = builder.centerAction,
        actionTextColor = builder.actionTextColor,
        backgroundRes = builder.backgroundRes,
        backgroundTint = builder.backgroundTint,
        backgroundTintMode = builder.backgroundTintMode,
        anchorId = builder.anchorId,
        animationMode = builder.animationMode,
        duration = builder.duration,
        maxLines = builder.maxLines,
        topPlacement = builder.topPlacement,
        topInset = builder.topInset,
        applyStatusBarInset = builder.applyStatusBarInset,
        inlineAction = builder.inlineAction,
        actionListener = builder.actionListener,
        callback = builder.callback
    )

    private fun applyStyle() {
        // The snackbar is created with the chosen duration. The text view's line limit is then
        // lifted so long messages wrap fully; maxLines below replaces this limit when set.
        snackBar = Snackbar.make(parentView, message, duration)
        (snackBar.view as ViewGroup).apply {
            (getChildAt(0) as SnackbarContentLayout).findViewById<TextView>(
                R.id.snackbar_text
            )?.maxLines = Int.MAX_VALUE
        }

        maxLines?.let {
            (snackBar.view as ViewGroup).apply {
                (getChildAt(0) as SnackbarContentLayout).findViewById<TextView>(
                    R.id.snackbar_text
                )?.maxLines = it
            }
        }
        // The background resource is set before tint and tint mode, so both act on the new
        // background.
        backgroundRes?.let { snackBar.view.setBackgroundResource(it) }
        backgroundTint?.let { snackBar.setBackgroundTint(it) }
        backgroundTintMode?.let { snackBar.setBackgroundTintMode(it) }
        textColor?.let { snackBar.setTextColor(it) }
        // Puts the icon at the start of the message text. If the text view is not found,
        // return@let skips the icon, its tint and its padding together.
        iconRes?.let { drawableRes ->
            val textView = (snackBar.view as ViewGroup)
                .getChildAt(0)
                .let { it as SnackbarContentLayout }
                .findViewById<TextView>(R.id.snackbar_text)
                ?: return@let
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
            iconTintColor?.let { color ->
                TextViewCompat.setCompoundDrawableTintList(
                    textView,
                    ColorStateList.valueOf(color)
                )
            }
            textView.compoundDrawablePadding = snackBar.context.resources.getDimensionPixelSize(
                DimenIds.tpds_snackbar_padding_horizontal
            )
        }

        // When both actionText and actionIconRes are set, the icon block runs later. Its setAction
        // call replaces this label and click handler on the same button.
        actionText?.let {
            snackBar.setAction(it) { v -> onActionClicked(v) }
        }
        actionIconRes?.let {
            // A one-character string whose single character is replaced by the icon through an
            // ImageSpan, so the action button shows only the image.
            val spannable = SpannableString(" ").apply {
                setSpan(ImageSpan(parentView.context, it), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            snackBar.setAction(spannable) { v -> onActionIconClicked(v) }
            val actionButton = (snackBar.view as ViewGroup).run {
                (getChildAt(0) as SnackbarContentLayout).findViewById<Button>(
                    R.id.snackbar_action
                )
            }
            if (actionButton != null) {
                // An icon-only button has no readable label. It gets the string from actionTextRes
                // if set, otherwise the tpds_close string.
                actionButton.contentDescription = actionTextRes?.let { snackBar.context.getString(it) }
                    ?:
                    snackBar.context.getString(StringRes2.tpds_close)
            }
            // Vertical centering is applied only when requested. Reassigning layoutParams makes
            // the button lay out again with the new gravity.
            if (centerAction && actionButton != null) {
                (actionButton.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    actionButton.layoutParams = this
                }
            }
        }
        // Runs for either kind of action: it sets a minimum height on the action button and
        // adjusts the padding of a single-line message.
        if (actionText != null || actionIconRes != null) {
            val layout = (snackBar.view as ViewGroup).run {
                (getChildAt(0) as SnackbarContentLayout)
            }
            val actionButton = layout.findViewById<Button>(R.id.snackbar_action)
            val titleView = layout.findViewById<TextView>(
                R.id.snackbar_text
            )
            actionButton?.run {
                minHeight = snackBar.context.resources.getDimensionPixelSize(DimenIds.tpds_all_dp_40)
            }
            // Posting defers the check until the text has been laid out, so lineCount is known
            // when keepSingleLinePadding runs.
            titleView?.post { keepSingleLinePadding(titleView, this) }
            // The shared showCallback moves accessibility focus to the snackbar. It is attached
            // only when there is an action listener to reach.
            if (actionListener != null) {
                snackBar.addCallback(showCallback)
            } else {
                snackBar.removeCallback(showCallback)
            }
        }
        // Applied after setAction so the color lands on the button's final label.
        actionTextColor?.let { snackBar.setActionTextColor(it) }

        // An anchored snackbar defaults to the fade animation. The view is anchored by id.
        anchorId?.let {
            snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            snackBar.setAnchorView(it)
        }

        // Runs after the anchor step, so an explicit animationMode replaces the fade set there.
        animationMode?.let { snackBar.setAnimationMode(it) }

        callback?.let { snackBar.addCallback(it) }

        // Only Frame, Linear and Coordinator layout params get top-center gravity; other types
        // keep their gravity but still get the margin. On API 35 and above the system top inset is
        // added. Example: topInset 16 and system inset 24 give a top margin of 40, plus the theme
        // inset when applyStatusBarInset is true. Fade is forced last, overriding any
        // animationMode.
        if (topPlacement) {
            val sbView = snackBar.view
            val lp = sbView.layoutParams
            when (lp) {
                is FrameLayout.LayoutParams -> lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                is LinearLayout.LayoutParams -> lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                is CoordinatorLayout.LayoutParams -> lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            }
            if (lp is ViewGroup.MarginLayoutParams) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    lp.topMargin = topInset
                } else {
                    lp.topMargin = topInset + systemTopInset(sbView.context)
                }
                if (applyStatusBarInset) {
                    lp.topMargin += themeTopInset(sbView.context.theme)
                }
            }
            sbView.layoutParams = lp
            snackBar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
        }

        // Inline mode applies only with a text action. The content layout is stacked vertically so
        // the action sits below the message, and the message gets a minimum height and is
        // vertically centered.
        if (inlineAction && actionText != null) {
            snackBar.setMaxInlineActionWidth(
                snackBar.context.resources.getDimensionPixelSize(
                    R.dimen.design_snackbar_action_inline_max_width
                )
            )
            (snackBar.view as ViewGroup).run { (getChildAt(0) as SnackbarContentLayout) }.apply {
                orientation = LinearLayout.VERTICAL
                findViewById<TextView>(R.id.snackbar_text)?.apply {
                    minHeight = snackBar.context.resources.getDimensionPixelSize(DimenIds.tpds_all_dp_44)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
        }
    }

    private fun showSnackbar(textKey: String) {
        snackBar.show()
    }

    companion object {
        /**
         * A process-wide flag shared by every instance. It is true from the moment a dismissible
         * snackbar is shown until dismissCallback sees it dismissed.
         */
        private var shown = false
        /**
         * Delay in milliseconds before the accessibility focus event is sent.
         */
        private var postDelay = 500L

        private val dismissCallback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                shown = false
            }
        }

        /**
         * After a snackbar appears, waits postDelay and then sends TYPE_VIEW_FOCUSED from its
         * view. The isShown check inside skips the event if the snackbar was dismissed during the
         * delay.
         */
        private val showCallback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            private fun notifyAccessibilityFocus(snackbar: Snackbar?) {
                if (snackbar != null && snackbar.isShown && snackbar.view != null) {
                    snackbar.view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }

            override fun onShown(snackbar: Snackbar?) {
                super.onShown(snackbar)
                if (snackbar != null && snackbar.view != null) {
                    snackbar.view.postDelayed({ notifyAccessibilityFocus(snackbar) }, postDelay)
                }
            }
        }

        /**
         * A null lambda leaves every Builder option at its default.
         */
        fun make(
            parent: View,
            content: CharSequence,
            builderCallback: ((Builder) -> Unit)?
        ): Snackbar {
            val builder = builderCallback?.let {
                Builder(parent, content).also(it)
            } ?: kotlin.run {
                Builder(parent, content)
            }

            val themedSnackbar = builder.build()
            // While a dismissible snackbar is on screen, other ones are not shown; only their callback is notified.
            if (builder.isDismissible) {
                // The flag is raised before showing, and dismissCallback lowers it when this
                // snackbar goes away for any reason.
                shown = true
                themedSnackbar.snackBar.addCallback(dismissCallback)
                themedSnackbar.showSnackbar(builder.textKey)
            } else if (shown) {
                // The caller's callback gets onShown and then onDismissed with
                // DISMISS_EVENT_MANUAL for a snackbar that never appears.
                builder.callback?.onShown(themedSnackbar.snackBar)
                builder.callback?.onDismissed(
                    themedSnackbar.snackBar,
                    BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL
                )
            } else {
                themedSnackbar.showSnackbar(builder.textKey)
            }
            return themedSnackbar.snackBar
        }

        /**
         * Both handlers call the same listener, read at tap time. The text action and the icon
         * action behave the same way.
         */
        private fun ThemedSnackbar.onActionClicked(v: View) {
            actionListener?.invoke()
        }

        private fun ThemedSnackbar.onActionIconClicked(v: View) {
            actionListener?.invoke()
        }

        /**
         * When the message fits on one line, top and bottom padding are set to zero and start and
         * end padding are kept. Multi-line messages keep their padding.
         */
        private fun keepSingleLinePadding(view: TextView, themedSnackbar: ThemedSnackbar) {
            if (view.lineCount == 1) {
                themedSnackbar.snackBar.view.setPaddingRelative(
                    themedSnackbar.snackBar.view.paddingStart,
                    0,
                    themedSnackbar.snackBar.view.paddingEnd,
                    0
                )
            }
        }
    }
}
