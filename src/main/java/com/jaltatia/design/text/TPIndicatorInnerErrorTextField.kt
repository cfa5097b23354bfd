/*
 * Extends the inner-error text field with two password-strength views, a bar and a checklist,
 * added as children during construction and shown according to the indicatorMode attribute. The
 * init block reads the mode and a default content-description resource, then positions both views
 * with constraint layout params tied to the edit text and error views. The checklist is refreshed
 * by a TextWatcher on every edit, while the bar changes only through setPasswordIndicator. Showing
 * an inner error or helper text, or enabling errors, hides the bar while strength mode is active.
 */
package com.jaltatia.design.text

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.R
import app.resource3.IdRes2
import app.resource3.StyleableAttrs

/**
 * TP内嵌错误文本输入框, 带有密码强度指示器
 */
open class TPIndicatorInnerErrorTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) : TPInnerErrorTextField(context, attrs, defStyleAttr) {

    /**
     * 密码强度指示器
     */
    private val strengthIndicator =
        TPTextFieldStrengthIndicator(context)

    /**
     * 密码指示器文字
     */
    private val strengthTextIndicator =
        TPTextFieldStrengthTextIndicator(
            context
        )

    /**
     * 指示器模式【默认使用强度指示器】
     */
    private var indicatorMode = INDICATOR_MODE_STRENGTH

    /**
     * 默认的strengthIndicator的contentDescription文字
     */
    @StringRes
    private var defaultContentDescriptionRes = 0

    /**
     * Attributes are read before either view is built because both visibility decisions depend on
     * indicatorMode.
     */
    init {
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPIndicatorInnerErrorTextField
        )
        // Falls back to strength mode when the attribute is absent; a value other than 0 or 1
        // leaves both indicators GONE.
        indicatorMode = a.getInt(
            StyleableAttrs.TPIndicatorInnerErrorTextField_indicatorMode,
            INDICATOR_MODE_STRENGTH
        )
        // Stays 0 when no description resource is given, and that 0 is what setPasswordIndicator
        // forwards.
        defaultContentDescriptionRes = a.getResourceId(
            StyleableAttrs.TPIndicatorInnerErrorTextField_indicatorDefaultContentDescription,
            0
        )

        addStrengthIndicator()
        configureStrengthTextIndicator(a)

        // Recycle must come last: configureStrengthTextIndicator still reads the summary and item
        // texts from this array.
        a.recycle()
    }

    /**
     * 添加strengthIndicator进布局
     */
    private fun addStrengthIndicator() {
        // Width 0 with start and end constraints makes the bar stretch from the edit text's start
        // edge to the parent's end edge.
        val ll = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Converts 4.5 dp to pixels with rounding; at density 2.0 this is 4.5*2+0.5 = 9.5,
        // truncated to 9 px.
        ll.topMargin =
            (context.resources.displayMetrics.density * 4.5 + 0.5).toInt()
        ll.bottomMargin =
            (context.resources.displayMetrics.density * 14 + 0.5).toInt()
        // Places the bar directly under the edit text and pins its bottom to the parent, so it
        // sits between the input and the bottom edge.
        ll.topToBottom = IdRes2.text_input_edit_text
        ll.startToStart = IdRes2.text_input_edit_text
        ll.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        ll.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        strengthIndicator.layoutParams = ll
        addView(strengthIndicator)
        // Visible only in strength mode; in text mode the bar stays in the hierarchy but takes no
        // space.
        strengthIndicator.visibility =
            if (indicatorMode == INDICATOR_MODE_STRENGTH) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Config strengthTextIndicator
     *
     */
    private fun configureStrengthTextIndicator(a: TypedArray) {
        // Full-width checklist with 16 dp start and end margins, anchored below the error text
        // view rather than the edit text.
        val ll = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ll.topMargin =
            (context.resources.displayMetrics.density * 3 + 0.5).toInt()
        ll.bottomMargin =
            (context.resources.displayMetrics.density * 16 + 0.5).toInt()
        ll.marginStart =
            (context.resources.displayMetrics.density * 16 + 0.5).toInt()
        ll.marginEnd =
            (context.resources.displayMetrics.density * 16 + 0.5).toInt()
        ll.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        ll.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        ll.topToBottom = IdRes2.text_input_error
        ll.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // goneTopMargin replaces the 3 dp top margin with 16 dp whenever the error view it hangs
        // from is GONE; at density 3.0 that is 16*3+0.5 = 48.5, so 48 px.
        ll.goneTopMargin =
            (context.resources.displayMetrics.density * 16 + 0.5).toInt()
        strengthTextIndicator.layoutParams = ll
        addView(strengthTextIndicator)
        strengthTextIndicator.visibility =
            if (INDICATOR_MODE_TEXT == indicatorMode) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // getText returns null for an unset attribute, and that null is passed to each setter
        // unchanged.
        strengthTextIndicator.setIndicatorSummaryText(a.getText(StyleableAttrs.TPIndicatorInnerErrorTextField_summaryText))
        strengthTextIndicator.setUppercaseLetterItemText(a.getText(StyleableAttrs.TPIndicatorInnerErrorTextField_uppercaseLetterText))
        strengthTextIndicator.setLowercaseLetterItemText(a.getText(StyleableAttrs.TPIndicatorInnerErrorTextField_lowercaseLetterText))
        strengthTextIndicator.setNumberItemText(a.getText(StyleableAttrs.TPIndicatorInnerErrorTextField_numberText))
        strengthTextIndicator.setSpecialSymbolItemText(a.getText(StyleableAttrs.TPIndicatorInnerErrorTextField_specialSymbolText))
        // The watcher is added whatever the mode, so the checklist is recomputed even while it is
        // hidden.
        addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Recomputed from the whole current text after each change; the other two
                // callbacks do nothing.
                strengthTextIndicator.updateStrength(s.toString())
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * 显示或者隐藏指示器
     *
     * @param isShow
     */
    fun updateIndicatorVisibility(isShow: Boolean) {
        // Forces strength mode and always hides the checklist, so calling this switches a
        // text-mode field over to the bar.
        indicatorMode = INDICATOR_MODE_STRENGTH
        // A shown inner error wins over isShow: updateIndicatorVisibility(true) still leaves the
        // bar GONE while isErrorShown is true.
        val shouldBeShow = isShow && !isErrorShown
        strengthIndicator.visibility =
            if (shouldBeShow) View.VISIBLE else View.GONE
        strengthTextIndicator.visibility = View.GONE
    }

    /**
     * 指定密码指示器指数
     */
    fun setPasswordIndicator(level: String, score: Int) {
        strengthIndicator.setStrengthLevel(level, defaultContentDescriptionRes)
        strengthIndicator.setStrengthScore(score)
    }

    /**
     * 设置strengthTextIndicator数据
     *
     * @param summaryTextRes             概述
     * @param uppercaseLetterTextRes     大写字母打钩项
     * @param lowercaseLetterTextRes     小写字母打钩项
     * @param numberTextRes              数字打钩项
     * @param specialSymbolTextRes       特殊符号打钩项
     */
    fun setPasswordTextIndicator(
        @StringRes summaryTextRes: Int,
        @StringRes uppercaseLetterTextRes: Int,
        @StringRes lowercaseLetterTextRes: Int,
        @StringRes numberTextRes: Int,
        @StringRes specialSymbolTextRes: Int
    ) {
        // Resolves each id through Context.getString and delegates to the String overload; an id
        // that does not resolve, such as 0, throws Resources.NotFoundException.
        setPasswordTextIndicator(
            context.getString(summaryTextRes),
            context.getString(uppercaseLetterTextRes),
            context.getString(lowercaseLetterTextRes),
            context.getString(numberTextRes),
            context.getString(specialSymbolTextRes)
        )
    }

    /**
     * 设置strengthTextIndicator的特殊符号字符
     *
     * @param symbolDigits 特殊符号字符串
     */
    fun setTextIndicatorSymbolDigitsPatter(symbolDigits: String) {
        strengthTextIndicator.setSpecialSymbolDigitsPatter(symbolDigits)
    }

    /**
     * 设置strengthTextIndicator打钩项的排除方法
     */
    fun setExcludeMethodOfIndicatorItemChecked(excludeMethod: (TextView, CharSequence) -> Boolean) {
        // Stored on the checklist, replacing any predicate set earlier.
        strengthTextIndicator.excludeMethodOfIndicatorItemChecked = excludeMethod
    }

    /**
     * 设置strengthTextIndicator数据
     *
     * @param summaryText             概述
     * @param uppercaseLetterText     大写字母打钩项
     * @param lowercaseLetterText     小写字母打钩项
     * @param numberText              数字打钩项
     * @param specialSymbolText       特殊符号打钩项
     */
    fun setPasswordTextIndicator(
        summaryText: String?,
        uppercaseLetterText: String?,
        lowercaseLetterText: String?,
        numberText: String?,
        specialSymbolText: String?
    ) {
        strengthTextIndicator.setIndicatorSummaryText(summaryText)
        strengthTextIndicator.setUppercaseLetterItemText(uppercaseLetterText)
        strengthTextIndicator.setLowercaseLetterItemText(lowercaseLetterText)
        strengthTextIndicator.setNumberItemText(numberText)
        strengthTextIndicator.setSpecialSymbolItemText(specialSymbolText)
    }

    /**
     * The base error is applied first; a non-empty error in strength mode then hides the bar, but
     * clearing the error does not show it again, so callers must call
     * updateIndicatorVisibility(true).
     */
    override fun setInnerError(errorText: CharSequence?) {
        super.setInnerError(errorText)
        if (!TextUtils.isEmpty(errorText) && indicatorMode == INDICATOR_MODE_STRENGTH) {
            updateIndicatorVisibility(false)
        }
    }

    /**
     * Helper text hides the bar on the same terms as an error: non-empty text in strength mode
     * only.
     */
    override fun setInnerHelperText(warningText: CharSequence?) {
        super.setInnerHelperText(warningText)
        if (!TextUtils.isEmpty(warningText) && indicatorMode == INDICATOR_MODE_STRENGTH) {
            updateIndicatorVisibility(false)
        }
    }

    /**
     * Enabling errors hides the bar even before any error text is set; disabling leaves its
     * visibility unchanged.
     */
    override fun setInnerErrorEnabled(enabled: Boolean) {
        super.setInnerErrorEnabled(enabled)
        if (enabled && indicatorMode == INDICATOR_MODE_STRENGTH) {
            updateIndicatorVisibility(false)
        }
    }

    /**
     * These integers are the values read from the indicatorMode attribute.
     */
    companion object {
        /**
         * 强度指示器模式
         */
        private const val INDICATOR_MODE_STRENGTH = 0

        /**
         * 文字指示器模式
         */
        private const val INDICATOR_MODE_TEXT = 1
    }

}
