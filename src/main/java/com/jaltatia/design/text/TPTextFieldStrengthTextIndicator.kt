/*
 * Shows a summary line and four password rule items (uppercase, lowercase, digit, special symbol),
 * each with a start icon that switches between a check and a neutral indicator. Each rule's regex
 * is stored in its own TextView's tag. updateStrength runs the replaceable
 * excludeMethodOfIndicatorItemChecked predicate on every rule item and sets each icon from the
 * result. Item texts are set separately, and an item given null or empty text is hidden.
 */
package com.jaltatia.design.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource3.DrawableIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import java.util.regex.Pattern

/**
 * [TPTextFieldStrengthTextIndicator] 实现输入密码文本格式的图标指示
 */
class TPTextFieldStrengthTextIndicator : ConstraintLayout {

    /**
     * Bound in initViews from the inflated layout; if an id is missing from the layout the field
     * stays null and every setter for that item does nothing.
     */
    var indicatorSummaryTv: TextView? = null
    var uppercaseLetterTv: TextView? = null
    var lowercaseLetterTv: TextView? = null
    var numberTv: TextView? = null
    var specialSymbolTv: TextView? = null

    /**
     * 判断选项是否需要勾选，返回true为勾选, 返回false为不勾选
     */
    var excludeMethodOfIndicatorItemChecked: (TextView, CharSequence) -> Boolean = { tv, pwd ->
        val p = Pattern.compile(tv.tag.toString())
        p.matcher(pwd).find()
    }


    /**
     * All constructors lead to the three-argument one, so initViews runs once per instance.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }


    private fun initViews() {
        // Inflates into this view itself, so the ids below are found among its own children.
        inflate(context, LayoutRes2.tpds_text_field_strength_text_indicator, this)

        indicatorSummaryTv = findViewById(IdRes2.indicator_summary_tv)
        uppercaseLetterTv = findViewById(IdRes2.uppercase_letter_tv)
        lowercaseLetterTv = findViewById(IdRes2.lowercase_letter_tv)
        numberTv = findViewById(IdRes2.number_tv)
        specialSymbolTv = findViewById(IdRes2.special_symbol_tv)

        // Every rule item starts unchecked, so the neutral icon shows before any input arrives.
        setUppercaseLetterItemChecked(false)
        setLowercaseLetterItemChecked(false)
        setNumberItemChecked(false)
        setSpecialSymbolItemChecked(false)

        // The default predicate uses find() on these tag patterns, so one matching character
        // anywhere is enough; for example "abC" checks uppercase and lowercase but not number.
        uppercaseLetterTv?.tag = "[A-Z]"
        lowercaseLetterTv?.tag = "[a-z]"
        numberTv?.tag = "[0-9]"
        // This pattern is replaceable through setSpecialSymbolDigitsPatter; under find() it checks
        // the item when at least one character of its set appears.
        specialSymbolTv?.tag = "^(?=.*?[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]).+$"
    }


    /**
     * @param symbolDigits 特殊字符的区间值 例如: "^(?=.*?[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]).+$"
     */
    fun setSpecialSymbolDigitsPatter(symbolDigits: String) {
        // Only the tag changes; icons keep their state until the next updateStrength call.
        specialSymbolTv?.tag = symbolDigits
    }


    /**
     * 更新文本输入变化时的指示器格式变化
     */
    fun updateStrength(pwd: CharSequence) {
        // The summary view is not in this list, so its icon is never changed here.
        val list = listOf(uppercaseLetterTv, lowercaseLetterTv, numberTv, specialSymbolTv)
        list.forEach {
            // Null items are skipped; a custom predicate decides the icon by itself and may ignore
            // the tags.
            it?.let { tv -> applyCheckedIcon(tv, excludeMethodOfIndicatorItemChecked.invoke(tv, pwd)) }
        }
    }


    /**
     * 设置密码条目指示器的简介文本
     */
    fun setIndicatorSummaryText(indicatorSummaryText: CharSequence?) {
        // Null or empty text hides the summary instead of showing a blank line.
        indicatorSummaryTv?.apply { applyItemText(this, indicatorSummaryText) }
    }


    /**
     * 设置大写字母格式指示器的是否勾选
     */
    fun setUppercaseLetterItemChecked(define: Boolean) {
        uppercaseLetterTv?.apply { applyCheckedIcon(this, define) }
    }


    /**
     * 设置大写字母指示器的文本内容
     */
    fun setUppercaseLetterItemText(uppercaseLetterText: CharSequence?) {
        uppercaseLetterTv?.apply { applyItemText(this, uppercaseLetterText) }
    }


    /**
     * 设置小写字母格式指示器的是否勾选
     */
    fun setLowercaseLetterItemChecked(define: Boolean) {
        lowercaseLetterTv?.apply { applyCheckedIcon(this, define) }
    }


    /**
     * 设置小写字母指示器的文本内容
     */
    fun setLowercaseLetterItemText(lowercaseLetterText: CharSequence?) {
        lowercaseLetterTv?.apply { applyItemText(this, lowercaseLetterText) }
    }


    /**
     * 设置数字格式指示器的是否勾选
     */
    fun setNumberItemChecked(define: Boolean) {
        numberTv?.apply { applyCheckedIcon(this, define) }
    }


    /**
     * 设置数字指示器的文本内容
     */
    fun setNumberItemText(numberText: CharSequence?) {
        numberTv?.apply { applyItemText(this, numberText) }
    }


    /**
     * 设置特殊字符格式指示器的是否勾选
     */
    fun setSpecialSymbolItemChecked(define: Boolean) {
        specialSymbolTv?.apply { applyCheckedIcon(this, define) }
    }


    /**
     * 设置特殊字符指示器的文本内容
     */
    fun setSpecialSymbolItemText(specialSymbolText: CharSequence?) {
        specialSymbolTv?.apply { applyItemText(this, specialSymbolText) }
    }


    /**
     * 更新指示器图标
     * @param define 是否有效
     */
    private fun applyCheckedIcon(item: TextView, define: Boolean) {
        // true selects the check icon, false the neutral indicator.
        val ic = when (define) {
            true -> DrawableIds.tpds_ic_check
            false -> DrawableIds.tpds_indicator_secondary
        }

        // Only the start drawable is set; passing 0 for the others leaves top, end and bottom with
        // no drawable.
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(ic, 0, 0, 0)
    }


    /**
     * 更新指示器文本
     */
    private fun applyItemText(item: TextView, indicatorItemText: CharSequence?) {
        when {
            // GONE items take no space, and their previous text is left unchanged.
            indicatorItemText.isNullOrEmpty() -> item.visibility = View.GONE
            else -> {
                item.visibility = View.VISIBLE
                item.text = indicatorItemText
            }
        }
    }
}
