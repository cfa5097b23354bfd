/*
 * Extends the text field with a password-strength bar and a checklist-style text indicator, built
 * during construction and shown according to the indicatorMode attribute. The init block reads the
 * mode and a default content-description resource, inserts the bar into a container found through
 * getRootView, and adds the checklist directly to this view below the edit text. The checklist is
 * refreshed by a TextWatcher on every edit, while the bar changes only through setIndicator and is
 * hidden by setError whenever an error is shown in strength mode.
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
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.R
import app.resource3.IdRes2
import app.resource3.StyleableAttrs

/**
 * TP文本输入框, 带有密码强度指示器
 *
 */
open class TPIndicatorTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) : TPTextField(context, attrs, defStyleAttr) {

    /**
     * 密码强度指示器
     */
    private val strengthIndicator =
        TPTextFieldStrengthIndicator(
            context
        )

    /**
     * 密码指示器文字
     */
    private val strengthTextIndicator =
        TPTextFieldStrengthTextIndicator(context)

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
     * indicatorMode must be read before either view is added, since both visibility choices depend
     * on it.
     */
    init {
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPIndicatorTextField
        )
        // Defaults to strength mode; any value other than 0 or 1 leaves both indicators GONE.
        indicatorMode = a.getInt(
            StyleableAttrs.TPIndicatorTextField_indicatorMode,
            INDICATOR_MODE_STRENGTH
        )
        defaultContentDescriptionRes = a.getResourceId(
            StyleableAttrs.TPIndicatorTextField_indicatorDefaultContentDescription,
            0
        )

        addStrengthIndicator()
        configureStrengthTextIndicator(a)

        // Recycled only after configureStrengthTextIndicator has read the summary and item texts
        // from it.
        a.recycle()
    }

    /**
     * 添加strengthIndicator进布局
     */
    private fun addStrengthIndicator() {
        // Only size and vertical margins are set, with no constraints, so placement is left to
        // whichever container receives the bar.
        val ll = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 6 dp and 8 dp converted to pixels with rounding; at density 2.75, 6*2.75+0.5 = 17.0
        // gives 17 px and 8*2.75+0.5 = 22.5 gives 22 px.
        ll.topMargin = (context.resources.displayMetrics.density * 6 + 0.5).toInt()
        ll.bottomMargin =
            (context.resources.displayMetrics.density * 8 + 0.5).toInt()
        strengthIndicator.layoutParams = ll
        // Starts from the view returned by getRootView; with one child or none, the bar is added
        // straight to that view.
        var rlInput = super.getRootView() as ViewGroup
        val childCount = rlInput.childCount
        // 有多个子View时，添加到第二个子View(LinearLayout)的首个子View(FrameLayout)中
        if (childCount > 1) {
            // The casts assume the second child is a LinearLayout whose first child is a
            // FrameLayout; any other structure throws ClassCastException.
            val containerWrapper = rlInput.getChildAt(1)
            val whiteLayer = (containerWrapper as LinearLayout).getChildAt(0)
            rlInput = whiteLayer as FrameLayout
        }
        rlInput.addView(strengthIndicator)
        // Visible only in strength mode, so in text mode the bar exists but takes no space.
        strengthIndicator.visibility =
            if (INDICATOR_MODE_STRENGTH == indicatorMode) {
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
        // Full-width checklist under the edit text with its bottom tied to the parent; unlike the
        // bar it is added to this view itself.
        val ll = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // At density 2.0 the margins are 4 px (2*2+0.5 = 4.5) above and 28 px (14*2+0.5 = 28.5)
        // below.
        ll.topMargin =
            (context.resources.displayMetrics.density * 2 + 0.5).toInt()
        ll.bottomMargin =
            (context.resources.displayMetrics.density * 14 + 0.5).toInt()
        ll.topToBottom = IdRes2.text_input_edit_text
        ll.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        strengthTextIndicator.layoutParams = ll
        addView(strengthTextIndicator)
        strengthTextIndicator.visibility =
            if (INDICATOR_MODE_TEXT == indicatorMode) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Unset attributes yield null from getText, which is passed to each setter unchanged.
        strengthTextIndicator.setIndicatorSummaryText(a.getText(StyleableAttrs.TPIndicatorTextField_summaryText))
        strengthTextIndicator.setUppercaseLetterItemText(a.getText(StyleableAttrs.TPIndicatorTextField_uppercaseLetterText))
        strengthTextIndicator.setLowercaseLetterItemText(a.getText(StyleableAttrs.TPIndicatorTextField_lowercaseLetterText))
        strengthTextIndicator.setNumberItemText(a.getText(StyleableAttrs.TPIndicatorTextField_numberText))
        strengthTextIndicator.setSpecialSymbolItemText(a.getText(StyleableAttrs.TPIndicatorTextField_specialSymbolText))
        // Added whatever the mode, so the checklist is recomputed from the full text after every
        // edit, even while hidden.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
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
     * 指定密码指示器指数
     */
    fun setIndicator(level: String, score: Int) {
        // Passes the default description resource, 0 when the attribute was unset; the bar's
        // visibility is not touched here.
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
        // Each id goes through Context.getString before the String overload runs; an id that does
        // not resolve, such as 0, throws Resources.NotFoundException.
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
     * super.setError runs first; in text mode the bar keeps whatever visibility it had.
     */
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        if (indicatorMode == INDICATOR_MODE_STRENGTH) {
            // An error hides the strength indicator; clearing it shows the indicator again.
            strengthIndicator.visibility =
                if (TextUtils.isEmpty(errorText)) View.VISIBLE else View.GONE
        }
    }

    /**
     * These integers are the values expected from the indicatorMode attribute.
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
