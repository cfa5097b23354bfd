/*
 * Shows a button whose label gives way to an indeterminate loading indicator while work runs. The
 * constructor inflates the indicator and label and reads the button's styled attributes for text,
 * progress text, colors and icon. It then reads the indicator's own attributes from the indicator
 * style. setInProgress moves between the two looks: it shows or hides the indicator and label,
 * picks the default or progress text, disables the button and announces progress. Clicks go
 * through a wrapper that enters progress before the caller's listener runs, and the setters keep
 * the stored texts current so the next switch shows the latest values.
 */
package com.jaltatia.design.button

import app.view.accessibility.ensureDelegateWithDefaultDescription
import app.view.accessibility.joinWithSeparator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.jaltatia.design.indicator.TPLoadingIndicator
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StringRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs

/**
 * 不明确的 loading 类型按钮控件
 *
 * @see com.jaltatia.design.indicator.TPLoadingIndicator
 */
open class TPIndeterminateProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = DEF_STYLE_RES) :
    TPConstraintButton(
        context, attrs, defStyleAttr,
        if (defStyleRes == ResourcesCompat.ID_NULL) DEF_STYLE_RES else defStyleRes
    ) {

    private val loadingIndicator: TPLoadingIndicator
    private val labelView: TextView

    /**
     * End margin of the indicator, in pixels, used only when a progress text shows beside it; it
     * drops to 0 when the indicator shows alone.
     */
    private var indicatorPadding: Int

    /**
     * Each text is kept both as a resource id and as a text, with 0 meaning no id; setButtonText
     * prefers the text, while getLabelText prefers the id.
     */
    private var textResId: Int
    private var defaultText: CharSequence?
    private var progressTextResId: Int
    /**
     * The progress label is only spoken for accessibility and is never put into labelView.
     */
    private var progressText: CharSequence?
    private var progressLabelResId: Int?
    private var progressLabel: CharSequence?

    var inProgress = false
        /**
         * Written only by setInProgress, so this flag, the indicator visibility and the enabled
         * state change together.
         */
        private set

    companion object {
        @JvmStatic
        @StyleRes
        protected val DEF_STYLE_RES: Int = StyleResources.Widget_DrariMex_Button_IndeterminateProgress
    }

    init {
        // Inflation must come first because both child lookups and the margin setup below need the
        // inflated views.
        inflate(context, LayoutRes2.tpds_button_indeterminate_progress, this)
        loadingIndicator = findViewById(IdRes2.tpds_btn_progress_indicator)
        labelView = findViewById(IdRes2.tpds_btn_text)

        // Falls back to DEF_STYLE_RES when the caller passes ID_NULL, matching the style the
        // superclass received.
        val a = context.obtainStyledAttributes(
            attrs, StyleableAttrs.TPIndeterminateProgressButton,
            defStyleAttr, if (defStyleRes == ResourcesCompat.ID_NULL) DEF_STYLE_RES else defStyleRes
        )

        indicatorPadding =
            a.getDimensionPixelOffset(StyleableAttrs.TPIndeterminateProgressButton_indicatorPadding, 0)

        textResId = a.getResourceId(StyleableAttrs.TPIndeterminateProgressButton_android_text, 0)
        defaultText = a.getText(StyleableAttrs.TPIndeterminateProgressButton_android_text)
        progressTextResId = a.getResourceId(StyleableAttrs.TPIndeterminateProgressButton_progressText, 0)
        progressText = a.getText(StyleableAttrs.TPIndeterminateProgressButton_progressText)
        progressLabelResId = a.getResourceId(StyleableAttrs.TPIndeterminateProgressButton_progressLabel, 0)
        progressLabel = a.getText(StyleableAttrs.TPIndeterminateProgressButton_progressLabel)
        val textColorStateList: ColorStateList? =
            a.getColorStateList(StyleableAttrs.TPIndeterminateProgressButton_android_textColor)
        val textAppearance: Int =
            a.getResourceId(StyleableAttrs.TPIndeterminateProgressButton_android_textAppearance, 0)
        val iconResId: Int = a.getResourceId(StyleableAttrs.TPIndeterminateProgressButton_loadingIcon, 0)
        val iconTintResId: Int = a.getResourceId(StyleableAttrs.TPIndeterminateProgressButton_loadingIconTint, 0)
        // Without an explicit indicator style, the indicator attributes below are read from the
        // default loading indicator style.
        val indicatorStyleResId: Int = a.getResourceId(
            StyleableAttrs.TPIndeterminateProgressButton_loadingIndicatorStyle, StyleResources.Widget_DrariMex_LoadingIndicator
        )
        a.recycle()

        val progressLayoutParams = loadingIndicator.layoutParams as ConstraintLayout.LayoutParams
        // At construction the label is visible, so the indicator starts with the padded margin;
        // setInProgress recalculates it on every entry.
        progressLayoutParams.marginEnd = indicatorPadding
        setButtonText(defaultText, textResId)
        // The text appearance is applied before the text color, so an explicit textColor wins over
        // the appearance's color.
        if (textAppearance > 0) {
            TextViewCompat.setTextAppearance(labelView, textAppearance)
        }
        if (textColorStateList != null) {
            // Routed through setButtonTextColor, so the same colors also tint the loading icon; a
            // loadingIconTint read below then overrides that tint.
            setButtonTextColor(textColorStateList)
        }
        if (iconResId != ResourcesCompat.ID_NULL) {
            loadingIndicator.setLoadingIcon(iconResId)
        }
        if (iconTintResId != ResourcesCompat.ID_NULL) {
            loadingIndicator.setLoadingIconTint(iconTintResId)
        }

        // loading indicator 属性配置
        val tpLoadingIndicatorAttrs = context.obtainStyledAttributes(
            attrs, StyleableAttrs.TPLoadingIndicator,
            0, indicatorStyleResId
        )
        // The button's own XML attributes are read again against the indicator styleable, so a
        // loadingPagFile or loadingMode set on the button overrides the indicator style.
        val pagFilePath: String? =
            tpLoadingIndicatorAttrs.getString(StyleableAttrs.TPLoadingIndicator_loadingPagFile)
        val loadingMode: Int = tpLoadingIndicatorAttrs.getInt(StyleableAttrs.TPLoadingIndicator_loadingMode, 0)
        tpLoadingIndicatorAttrs.recycle()
        loadingIndicator.setPagFilePath(pagFilePath)
        loadingIndicator.setLoadingMode(loadingMode)
        isClickable = true
    }

    /**
     * Enters progress before the listener runs, so the listener sees inProgress true and the
     * button already disabled.
     */
    private fun handleClick(button: TPIndeterminateProgressButton, listenr: OnClickListener?, view: View) {
        button.setInProgress(true)
        listenr?.onClick(view)
    }

    /**
     * Picks the spoken text in a fixed order: progress text id, progress text, progress label id,
     * non-empty progress label, then the default string. For example, with no ids, progressText
     * "Saving" and progressLabel "Uploading", the result is "Saving"; an empty progressText still
     * wins, but an empty progressLabel falls through.
     */
    private fun getLabelText(): String {
        return when {
            progressTextResId != 0 -> {
                context.getString(progressTextResId)
            }
            progressText != null -> {
                progressText.toString()
            }
            progressLabelResId != null && progressLabelResId!! != 0 -> {
                context.getString(progressLabelResId!!)
            }
            progressLabel?.isNotEmpty() == true -> {
                progressLabel.toString()
            }
            else -> {
                context.getString(StringRes2.tpds_progress_button_default_label)
            }
        }
    }

    private fun announceLabel(button: TPIndeterminateProgressButton) {
        button.loadingIndicator.announceForAccessibility(joinWithSeparator(arrayOf(button.getLabelText())))
    }

    /**
     * The announcement is posted 500 ms later on the indicator and calls getLabelText again when
     * it fires, while the delegate item gets the text computed now, so a text change in between
     * reaches only the announcement.
     */
    fun announceProgress() {
        this.loadingIndicator.postDelayed({ this.announceLabel(this@TPIndeterminateProgressButton) }, 500)
        val labelText = getLabelText()
        labelView.ensureDelegateWithDefaultDescription().withItem {
            labelText
        }
    }

    fun getButtonText(): CharSequence? {
        return labelView.text
    }

    /**
     * Unlike getLabelText this has no fallback: with neither id nor text it returns null.
     */
    open fun getProgressLabelText(): CharSequence? {
        return if (progressLabelResId != null && progressLabelResId!! != 0) {
            context.getString(progressLabelResId!!)
        } else progressLabel
    }

    /**
     * Also tints the loading icon, replacing any loadingIconTint set earlier.
     */
    open fun setButtonTextColor(color: ColorStateList) {
        labelView.setTextColor(color)
        loadingIndicator.setLoadingIconTint(color)
    }

    /**
     * Updates labelView even while in progress, replacing the visible progress text; defaultText
     * keeps the resolved text for when progress ends.
     */
    open fun setDefaultText(@StringRes resId: Int) {
        labelView.setText(resId)
        textResId = resId
        defaultText = labelView.text
    }

    /**
     * While in progress only the text changes, not visibility, so a label hidden on entry because
     * no progress text existed stays hidden until the next setInProgress(true).
     */
    open fun setProgressText(@StringRes resId: Int) {
        if (inProgress) {
            labelView.setText(resId)
        }
        progressTextResId = resId
        progressText = context.getText(resId)
    }

    /**
     * Stored through getString, so any styling in the resource is dropped.
     */
    open fun setProgressLabelText(@StringRes resId: Int) {
        progressLabelResId = resId
        progressLabel = context.getString(resId)
    }

    /**
     * textResId is left as is; setButtonText prefers defaultText whenever it is not null.
     */
    open fun setDefaultText(text: CharSequence?) {
        labelView.text = text
        defaultText = text
    }

    open fun setProgressText(text: CharSequence?) {
        if (inProgress) {
            labelView.text = text
        }
        progressText = text
    }

    open fun setProgressLabelText(text: CharSequence?) {
        progressLabel = text
    }

    /**
     * Text beats id; with null text and id 0 the label keeps whatever it showed before.
     */
    protected open fun setButtonText(text: CharSequence? = null, @StringRes resId: Int = 0) {
        when {
            text != null -> {
                labelView.text = text
            }
            resId != 0 -> {
                labelView.setText(resId)
            }
        }
    }

    fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
        if (inProgress) {
            loadingIndicator.visibility = View.VISIBLE
            val progressLayoutParams = loadingIndicator.layoutParams as ConstraintLayout.LayoutParams
            // A progress text counts as present if either the id or the text is set; without one
            // the indicator shows alone with no end margin.
            if (progressTextResId == 0 && progressText == null) {
                progressLayoutParams.marginEnd = 0
                labelView.visibility = View.GONE
            } else {
                progressLayoutParams.marginEnd = indicatorPadding
                labelView.visibility = View.VISIBLE
                setButtonText(progressText, progressTextResId)
            }
            // Reassigning the params makes the view request a new layout, so the changed margin
            // takes effect.
            loadingIndicator.layoutParams = progressLayoutParams
            // Only entering progress is announced; leaving it is not.
            announceProgress()
        } else {
            loadingIndicator.visibility = View.GONE
            labelView.visibility = View.VISIBLE
            setButtonText(defaultText, textResId)
        }
        // Disabling while in progress also stops repeated clicks from reaching the listener until
        // progress is cleared.
        isClickable = !inProgress
        isEnabled = !inProgress
    }

    /**
     * A null listener is still wrapped, so any click enters progress.
     */
    override fun setOnClickListener(listenr: OnClickListener?) {
        super.setOnClickListener {
            handleClick(this@TPIndeterminateProgressButton, listenr, it)
        }
    }
}
