/*
 * Shows a button that fills with a gradient progress bar while work runs, with a label that can
 * show formatted progress. The constructor inflates the bar and label, reads colors, start
 * progress, texts and the progress type, moves the button's padding onto the label so the bar
 * covers the whole button, and picks a formatter from the type. Setting inProgress calls
 * showInProgress, which resets progress to 0, toggles the bar and label and swaps texts.
 * setProgress then moves the bar and, when a formatter exists, rewrites the label from the
 * progress value and the progress text.
 */
package com.jaltatia.design.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import app.progress3.PercentProgressFormatter
import app.progress3.PlainProgressFormatter
import app.progress3.ProgressFormatter
import app.progress3.StepProgressFormatter
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs

/**
 * 进度条按钮控件
 */
open class TPProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = DEF_STYLE_RES
) : TPConstraintButton(
    context, attrs, defStyleAttr,
    if (defStyleRes == ResourcesCompat.ID_NULL) DEF_STYLE_RES else defStyleRes
) {
    private val progressIndicator: TPGradientProgress
    private val labelView: TextView

    /**
     * Each text is kept as an id and as a text; setButtonText prefers the text, while
     * getProgressText prefers the id.
     */
    private var textResId: Int
    private var defaultText: CharSequence?
    private var progressTextResId: Int
    private var progressText: CharSequence?

    var inProgress = false
        set(value) {
            // showInProgress runs before the field is stored, so anything it calls still reads the
            // old inProgress value.
            showInProgress(value)
            field = value
        }
    /**
     * The values 0, 1 and 2 map to the plain, percent and step formatters in createTextFormatter;
     * any other value leaves the formatter null.
     */
    private var progressType: Int = 0
    var progressTextFormatter: ProgressFormatter? = null
        private set

    /**
     * Progress restarts at 0 on entry, so the formatter writes the label before the progress text
     * does; when the label is visible, setButtonText overwrites it. Leaving progress makes the
     * label visible again.
     */
    private fun showInProgress(inProgress: Boolean) {
        if (inProgress) {
            this.setProgress(0f)
            progressIndicator.visibility = View.VISIBLE
            if (progressTextResId != 0 || progressText != null) {
                labelView.visibility = View.VISIBLE
                setButtonText(progressText, progressTextResId)
            } else {
                labelView.visibility = View.GONE
            }
        } else {
            progressIndicator.visibility = View.GONE
            labelView.visibility = View.VISIBLE
            setButtonText(defaultText, textResId)
        }
        // Only the enabled state changes here; clickable is left as it was.
        isEnabled = !inProgress
    }

    /**
     * Text beats id; with null text and id 0 the label is left unchanged.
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

    fun getProgress(): Float {
        return progressIndicator.progress
    }

    /**
     * Not limited to the in-progress state: when called while idle with a formatter set, it also
     * replaces the default label text.
     */
    fun setProgress(progress: Float) {
        progressIndicator.progress = progress
        progressTextFormatter?.let {
            // The formatter gets both the raw progress value and getProgressText, so each call
            // resolves the string resource again.
            labelView.text = it.format(progress, getProgressText())
        }
    }

    fun setButtonProgressColor(@ColorInt startColor: Int?, @ColorInt endColor: Int?) {
        progressIndicator.setGradientColor(startColor, endColor)
    }

    fun getProgressText(): String {
        return if (progressTextResId != 0) {
            context.getString(progressTextResId)
        } else progressText.toString()
    }

    fun getButtonText(): CharSequence? {
        return labelView.text
    }

    open fun setButtonTextColor(color: ColorStateList) {
        labelView.setTextColor(color)
    }

    /**
     * Changes the visible label even during progress; defaultText stores the resolved text for
     * when progress ends.
     */
    open fun setDefaultText(@StringRes resId: Int) {
        labelView.setText(resId)
        textResId = resId
        defaultText = labelView.text
    }

    /**
     * While in progress this sets only the text, so a label hidden on entry stays hidden; the next
     * setProgress with a formatter rewrites it again.
     */
    open fun setProgressText(@StringRes resId: Int) {
        if (inProgress) labelView.setText(resId)
        progressTextResId = resId
        progressText = context.getText(resId)
    }

    open fun setDefaultText(text: CharSequence?) {
        labelView.text = text
        defaultText = text
    }

    open fun setProgressText(text: CharSequence?) {
        if (inProgress) labelView.text = text
        progressText = text
    }

    /**
     * Replaces the formatter picked from progressType and takes effect on the next setProgress
     * call.
     */
    fun setProgressTextFormatter(formatter: ProgressFormatter) {
        progressTextFormatter = formatter
    }

    /**
     * Entering progress first resets progress to 0 and disables the button, and only then does the
     * listener run and start driving setProgress.
     */
    private fun handleClick(button: TPProgressButton, listenr: OnClickListener?, view: View) {
        button.inProgress = true
        listenr?.onClick(view)
    }

    companion object {
        @JvmStatic
        @StyleRes
        protected val DEF_STYLE_RES: Int = StyleResources.Widget_DrariMex_Button_Progress
    }

    init {
        inflate(
            context,
            LayoutRes2.tpds_button_progress,
            this
        )
        progressIndicator = findViewById(IdRes2.tpds_btn_progress_indicator)
        labelView = findViewById(IdRes2.tpds_btn_text)

        val a = context.obtainStyledAttributes(
            attrs, StyleableAttrs.TPProgressButton, defStyleAttr,
            if (defStyleRes == ResourcesCompat.ID_NULL) DEF_STYLE_RES else defStyleRes
        )
        // Without these attributes the gradient runs from white to black.
        val indicatorStartColor = a.getColor(StyleableAttrs.TPProgressButton_indicatorStartColor, Color.WHITE)
        val indicatorEndColor = a.getColor(StyleableAttrs.TPProgressButton_indicatorEndColor, Color.BLACK)
        val progress = a.getFloat(StyleableAttrs.TPProgressButton_progress, 0f)
        textResId = a.getResourceId(StyleableAttrs.TPProgressButton_android_text, 0)
        defaultText = a.getText(StyleableAttrs.TPProgressButton_android_text)
        progressTextResId = a.getResourceId(StyleableAttrs.TPProgressButton_progressText, 0)
        progressText = a.getText(StyleableAttrs.TPProgressButton_progressText)
        val textColorStateList: ColorStateList? =
            a.getColorStateList(StyleableAttrs.TPProgressButton_android_textColor)
        val textAppearance: Int =
            a.getResourceId(StyleableAttrs.TPProgressButton_android_textAppearance, 0)
        progressType = a.getInt(StyleableAttrs.TPProgressButton_progressType, 0)
        a.recycle()

        progressIndicator.visibility = View.GONE
        progressIndicator.startColor = indicatorStartColor
        progressIndicator.endColor = indicatorEndColor
        // The corner size is measured against an empty RectF, so only a size that does not depend
        // on the bounds gives a nonzero radius; with no shape model the radius is 0.
        progressIndicator.radius = getShapeAppearanceModel()?.topLeftCornerSize?.getCornerSize(RectF()) ?: 0f
        progressIndicator.setPaddingRelative(0, 0, 0, 0)
        // Assigned directly to the bar rather than through setProgress, so no label is formatted
        // at construction.
        progressIndicator.progress = progress
        setButtonText(defaultText, textResId)
        if (textAppearance > 0) {
            TextViewCompat.setTextAppearance(labelView, textAppearance)
        }
        if (textColorStateList != null) {
            labelView.setTextColor(textColorStateList)
        }
        // The label takes over the button's padding and the button's own padding is cleared, so
        // the bar spans the whole button while the text keeps its inset.
        labelView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        // The label is not clickable, so taps go to the button and its click wrapper.
        labelView.isClickable = false
        setPaddingRelative(0, 0, 0, 0)
        isEnabled = true
        // Runs last, after all text setup, so the formatter is used only from the first
        // setProgress call onward.
        createTextFormatter(progressType)
    }

    private fun createTextFormatter(progressType: Int) {
        when (progressType) {
            0 -> {
                progressTextFormatter = PlainProgressFormatter()
            }
            1 -> {
                progressTextFormatter = PercentProgressFormatter()
            }
            2 -> {
                progressTextFormatter = StepProgressFormatter()
            }
        }
    }

    /**
     * A null listener is still wrapped, so any click enters progress.
     */
    override fun setOnClickListener(listenr: OnClickListener?) {
        super.setOnClickListener {
            handleClick(this@TPProgressButton, listenr, it)
        }
    }

}
